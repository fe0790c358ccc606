/*
 * Handles the SDK result for a page of group message read members and stores it in the backward
 * fields of _MessageUserListStore. Each member becomes a GroupMember. The role and mute time are
 * filled in only when the SDK object is a V2TIMGroupMemberFullInfo. This callback replaces the
 * backward list rather than appending to it.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMGroupMessageReadMemberList
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.GroupMember
import io.trtc.tuikit.atomicxcore.api.contact.GroupMemberRole

class GroupReadMemberCallback(
    private val handler: CompletionHandler?,
    private val state: _MessageUserListStore
) : V2TIMValueCallback<V2TIMGroupMessageReadMemberList> {

    override fun onSuccess(result: V2TIMGroupMessageReadMemberList?) {
        // A null result leaves the state untouched, but onSuccess is still called.
        result?.let { list ->
            state.backwardSeq = list.nextSeq
            state.backwardMembers.value =
                list.memberInfoList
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
            // More pages remain exactly when the SDK list is not finished.
            state.backwardHasMore.value = !list.isFinished
        }
        handler?.onSuccess()
    }

    override fun onError(code: Int, desc: String?) {
        handler?.onFailure(code, desc ?: "")
    }
}
