/*
 * Holds a contact summary that Android can pass through a Parcel. Because a Parcel stores only
 * values in sequence, writeToParcel and Creator.createFromParcel must read and write fields in
 * exactly the same order. Each nullable enum or Boolean field is preceded by an int presence flag.
 */
package io.trtc.tuikit.atomicxcore.api.contact

import android.os.Parcel
import android.os.Parcelable

data class ContactInfo @JvmOverloads constructor(
    var contactID: String,
    var type: ContactType? = null,
    var avatarURL: String? = null,
    var title: String? = null,
    var isContact: Boolean? = null,
    var isInGroup: Boolean? = null,
    var onlineStatus: ContactOnlineStatus = ContactOnlineStatus.UNKNOWN
) : Parcelable {

    /**
     * Counts a null field as 0, so a contact with only contactID set hashes the same as its
     * contactID string folded with zeros and onlineStatus.
     */
    override fun hashCode(): Int {
        var result = contactID.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (avatarURL?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (isContact?.hashCode() ?: 0)
        result = 31 * result + (isInGroup?.hashCode() ?: 0)
        result = 31 * result + onlineStatus.hashCode()
        return result
    }

    /**
     * Write order, for example with type null and isContact true: contactID, 0 (no type name
     * follows), avatarURL, title, 1 then 1, and then the isInGroup flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contactID)
        parcel.writeInt(if (type != null) 1 else 0)
        type?.let { parcel.writeString(it.name) }
        parcel.writeString(avatarURL)
        parcel.writeString(title)
        parcel.writeInt(if (isContact != null) 1 else 0)
        isContact?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(if (isInGroup != null) 1 else 0)
        isInGroup?.let { parcel.writeInt(if (it) 1 else 0) }
        // Writes the enum by its name. valueOf on the reading side throws IllegalArgumentException
        // for a name that the enum does not contain.
        parcel.writeString(onlineStatus.name)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ContactInfo> {
        override fun createFromParcel(parcel: Parcel): ContactInfo {
            // Each presence flag read as 0 skips the value read, which mirrors the write. A null
            // contactID or status string makes !! throw.
            return ContactInfo(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else ContactType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                ContactOnlineStatus.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ContactInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactInfo> = Creator()
    }
}
