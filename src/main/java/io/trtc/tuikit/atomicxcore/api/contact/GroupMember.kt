/*
 * Holds one group member's profile, role and mute deadline, and makes it Parcelable so it can be
 * passed between Android components. writeToParcel writes six values in a fixed order, and CREATOR
 * reads them back in that same order. isMuted checks the stored deadline against the IM SDK's
 * server time.
 */
package io.trtc.tuikit.atomicxcore.api.contact

import android.os.Parcel
import android.os.Parcelable

import com.tencent.imsdk.v2.V2TIMManager

data class GroupMember(
    var userID: String,
    var nickname: String? = null,
    var avatarURL: String? = null,
    var nameCard: String? = null,
    var role: GroupMemberRole = GroupMemberRole.MEMBER,
    var muteUntil: Long = 0
): Parcelable {
    
    /**
     * 是否被禁言
     * 
     * @return true 表示当前被禁言
     */
    fun isMuted(): Boolean {
        // A muteUntil of zero means no mute deadline, so the SDK is not queried.
        if (muteUntil == 0L) return false
        // 使用服务器时间进行比较
        val tuicore = V2TIMManager.getInstance()
        val serverTime = tuicore.serverTime
        // The check is strict, so muteUntil 1000 with serverTime 1000 gives false.
        return muteUntil > serverTime
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupMember> = object : Parcelable.Creator<GroupMember> {
            override fun createFromParcel(source: Parcel): GroupMember {
                // Reads must mirror writeToParcel order. A null userID or role string makes !!
                // throw, and an unknown role name makes valueOf throw.
                return GroupMember(
                    userID = source.readString()!!,
                    nickname = source.readString(),
                    avatarURL = source.readString(),
                    nameCard = source.readString(),
                    role = GroupMemberRole.valueOf(source.readString()!!),
                    muteUntil = source.readLong()
                )
            }

            override fun newArray(size: Int): Array<GroupMember?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userID)
        dest.writeString(nickname)
        dest.writeString(avatarURL)
        dest.writeString(nameCard)
        // The role is sent by its enum name rather than its numeric value, so it must match a
        // GroupMemberRole entry when read back.
        dest.writeString(role.name)
        dest.writeLong(muteUntil)
    }
}
