/*
 * Turns one page of members who have read a group message into GroupMember objects in the
 * user-list store. It records the next-page cursor and whether more remain before telling the
 * handler. Members given as full info also carry their role and mute end, while others default to
 * the MEMBER role. Unlike the reaction user list, a null result still reports success and leaves
 * the store unchanged.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMGroupMessageReadMemberList
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.GroupMember
import io.trtc.tuikit.atomicxcore.api.contact.GroupMemberRole

/**
 * GroupReadMemberListCallback
 *
 * Callback class for handling group read member list fetch operations.
 *
 * Example usage:
 * ```
 * GroupReadMemberListCallback(handler, userListStore)
 * ```
 *
 * Callback for group read member list fetch operations.
 */
internal class GroupReadMemberListCallback(
    private val handler: CompletionHandler?,
    private val userListStore: _MessageUserListStore
) : V2TIMValueCallback<Any?> {
    
    override fun onSuccess(data: Any?) {
        // A null result is handled below as a success with nothing stored, so the previous cursor
        // and list remain.
        val result = data as V2TIMGroupMessageReadMemberList?
        if (result != null) {
            // Update nextSeq
            userListStore.readNextSeq = result.nextSeq
            
            // Create GroupMember list, skipping null entries
            val members = result.memberInfoList?.filterNotNull()?.map { v2Member ->
                // Create GroupMember using fullInfo if available
                val member = GroupMember(
                    userID = v2Member.userID,
                    nickname = v2Member.nickName,
                    avatarURL = v2Member.faceUrl,
                    nameCard = v2Member.nameCard
                )
                // Add additional info from V2TIMGroupMemberFullInfo if available
                if (v2Member is V2TIMGroupMemberFullInfo) {
                    // Role and mute end exist only on the full-info type, so they are set after
                    // construction inside this type check.
                    member.role = GroupMemberRole.parse(v2Member.role)
                    member.muteUntil = v2Member.muteUntil
                } else {
                    // Members without full info get MEMBER whatever their real role, and their
                    // muteUntil is not set here.
                    member.role = GroupMemberRole.MEMBER
                }
                member
            } ?: emptyList()
            
            // Update state
            userListStore.memberList.value = members
            // The member list is replaced by this page rather than appended to, so earlier pages
            // are no longer in it.
            userListStore.hasMoreMembers.value = !result.isFinished
            
            // Call success
            handler?.onSuccess()
        } else {
            // Result is null, but still call success callback
            handler?.onSuccess()
        }
    }
    
    override fun onError(code: Int, desc: String?) {
        // A null error description becomes an empty string.
        handler?.onFailure(code, desc ?: "")
    }
}
