/*
 * Carries one friend application as a Parcelable, keeping the IM SDK object next to the copied
 * display fields. writeToParcel and CREATOR read and write the fields in one fixed order, so
 * adding or reordering a property needs the same change in both.
 */
package io.trtc.tuikit.atomicxcore.api.contact

import android.os.Parcel
import android.os.Parcelable
import com.tencent.imsdk.v2.V2TIMFriendApplication

data class FriendApplicationInfo(
    internal var application: V2TIMFriendApplication,
    /**
     * Application ID
     */
    var applicationID: String,
    /**
     * Avatar URL of optional party
     */
    var avatarURL: String? = null,
    /**
     * Title of application
     */
    var title: String? = null,
    /**
     * Source from where the application is initiated
     */
    var source: String? = null,
    /**
     * Initiation method of application
     */
    var type: FriendApplicationType,
    /**
     * Message of application
     */
    var addWording: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(application)
        out.writeString(applicationID)
        out.writeString(avatarURL)
        out.writeString(title)
        out.writeString(source)
        // The enum is stored by name, not its numeric value, so renaming an entry breaks reading
        // parcels written before the rename.
        out.writeString(type.name)
        out.writeString(addWording)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FriendApplicationInfo> {
            // Arguments are read in write order; the !! reads hold applicationID and the type
            // name, and valueOf throws on an unknown name rather than falling back like parse.
            override fun createFromParcel(parcel: Parcel) = FriendApplicationInfo(
                parcel.readSerializable() as V2TIMFriendApplication,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                FriendApplicationType.valueOf(parcel.readString()!!),
                parcel.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<FriendApplicationInfo>(size)
        }
    }
}
