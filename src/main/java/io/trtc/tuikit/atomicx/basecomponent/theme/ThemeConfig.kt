/*
 * Carries a theme mode and an optional primary color, serializable with kotlinx and passable
 * through Android Parcels, with the mode sent as its enum name.
 */
package io.trtc.tuikit.atomicx.basecomponent.theme

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ThemeConfig(
    val mode: ThemeMode,
    val primaryColor: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order must match createFromParcel: the mode name first, then the color, which may
        // be null.
        parcel.writeString(mode.name)
        parcel.writeString(primaryColor)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThemeConfig> = Creator()
    }

    class Creator : Parcelable.Creator<ThemeConfig> {
        override fun createFromParcel(parcel: Parcel): ThemeConfig {
            // valueOf throws if the name matches no ThemeMode constant.
            return ThemeConfig(
                mode = ThemeMode.valueOf(parcel.readString()!!),
                primaryColor = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ThemeConfig?> {
            return arrayOfNulls(size)
        }
    }
}
