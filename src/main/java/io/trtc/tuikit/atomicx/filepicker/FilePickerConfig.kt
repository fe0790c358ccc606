/*
 * Carries the accepted MIME types and the maximum count for one pick and flattens them into a
 * Parcel; the reader must keep the writer's order, list then count.
 */
package io.trtc.tuikit.atomicx.filepicker

import android.os.Parcel
import android.os.Parcelable

data class FilePickerConfig(
    val allowedMimeType: List<String> = emptyList(),
    val maxCount: Int = 1
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(allowedMimeType)
        dest.writeInt(maxCount)
    }

    // Companion object, provides Parcelable support
    companion object CREATOR : Parcelable.Creator<FilePickerConfig> {
        override fun createFromParcel(parcel: Parcel): FilePickerConfig {
            // The list was written first, so it is read first; writeToParcel always writes a
            // non-null list here.
            val allowedMimeType = parcel.createStringArrayList()!!
            val maxCount = parcel.readInt()
            return FilePickerConfig(allowedMimeType, maxCount)
        }

        override fun newArray(size: Int): Array<FilePickerConfig?> {
            return arrayOfNulls(size)
        }
    }
}
