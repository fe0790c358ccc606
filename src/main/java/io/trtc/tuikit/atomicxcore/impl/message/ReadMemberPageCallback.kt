/*
 * Handles one page of group message read members and appends it to either the forward or the
 * backward lists in _MessageUserListStore. isForward is fixed at construction and picks which
 * cursor, list and has-more flag are updated. Members are built as in GroupReadMemberCallback,
 * with role and mute time only for full-info objects. A null result changes nothing and still
 * reports success.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMGroupMessageReadMemberList
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.GroupMember
import io.trtc.tuikit.atomicxcore.api.contact.GroupMemberRole

class ReadMemberPageCallback(
    private val handler: CompletionHandler?,
    private val isForward: Boolean,
    private val state: _MessageUserListStore
) : V2TIMValueCallback<V2TIMGroupMessageReadMemberList> {

    override fun onSuccess(result: V2TIMGroupMessageReadMemberList?) {
        result?.let { list ->
            val members = list.memberInfoList
                ?.filterNotNull()
                ?.map { m ->
                    GroupMember(m.userID, m.nickName, m.faceUrl, m.nameCard).apply {
                        if (m is V2TIMGroupMemberFullInfo) {
                            role = GroupMemberRole.parse(m.role)
                            muteUntil = m.muteUntil
                        } else {
                            role = GroupMemberRole.MEMBER
                        }
                    }
                }
                ?: emptyList()

            // Forward pages update readNextSeq, memberList and hasMoreMembers; backward pages
            // update backwardSeq, backwardMembers and backwardHasMore.
            if (isForward) {
                state.readNextSeq = list.nextSeq
                state.memberList.value = state.memberList.value + members
                state.hasMoreMembers.value = !list.isFinished
            } else {
                state.backwardSeq = list.nextSeq
                // Unlike GroupReadMemberCallback, which replaces backwardMembers, this path
                // appends to the existing list.
                state.backwardMembers.value = state.backwardMembers.value + members
                state.backwardHasMore.value = !list.isFinished
            }
        }
        handler?.onSuccess()
    }

    override fun onError(code: Int, desc: String?) {
        handler?.onFailure(code, desc ?: "")
    }
}
