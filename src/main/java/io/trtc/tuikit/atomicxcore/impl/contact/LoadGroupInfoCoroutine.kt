/*
 * Loads a group's settings in two suspended SDK lookups run one after the other: first the group
 * info, whose fields are copied into GroupSettingImpl's observable values, then the group's
 * conversation, whose receive option sets selfMuted. Both steps share one try block, so the
 * handler hears at most one outcome: onSuccess after both finish, or onFailure from the first
 * ApiError.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMManager
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.GroupJoinOption
import io.trtc.tuikit.atomicxcore.api.contact.GroupMemberRole
import io.trtc.tuikit.atomicxcore.api.contact.GroupType
import io.trtc.tuikit.atomicxcore.impl.common.ApiError
import kotlinx.coroutines.suspendCancellableCoroutine

internal class LoadGroupInfoCoroutine(
    private val repository: GroupSettingImpl,
    private val completionHandler: CompletionHandler?
) {
    suspend fun execute() {
        try {
            val groupInfo = suspendCancellableCoroutine<V2TIMGroupInfo?> { continuation ->
                V2TIMManager.getGroupManager().getGroupsInfo(
                    listOf(repository.groupID),
                    GroupInfoCallback2(continuation)
                )
            }
            // A null result skips every assignment, so the flows keep their earlier values, and
            // the conversation is still fetched.
            if (groupInfo != null) {
                repository.groupInfo = groupInfo
                // Null name, notice and face URL are stored as empty strings.
                repository.groupName.value = groupInfo.groupName ?: ""
                repository.groupNotice.value = groupInfo.notification ?: ""
                repository.faceUrl.value = groupInfo.faceUrl ?: ""
                repository.memberCount.value = groupInfo.memberCount
                repository.selfRole.value = GroupMemberRole.parse(groupInfo.role)
                repository.inviteOption.value = GroupJoinOption.parse(groupInfo.groupApproveOpt)
                repository.joinOption.value = GroupJoinOption.parse(groupInfo.groupAddOpt)
                repository.muteAllEnabled.value = groupInfo.isAllMuted
                repository.groupType.value = GroupType.parse(groupInfo.groupType)
                // True only when recvOpt equals exactly 2; any other value stores false.
                repository.conversationMuted.value = (groupInfo.recvOpt == 2)
            }
            // Group conversations are addressed as "group_" + group ID
            val conversation = suspendCancellableCoroutine<V2TIMConversation?> { continuation ->
                V2TIMManager.getConversationManager().getConversation(
                    "group_${repository.groupID}",
                    ConversationCallback(continuation)
                )
            }
            // If this second lookup throws, the group info above has already been written, yet the
            // handler gets onFailure.
            if (conversation != null) {
                repository.selfMuted.value = conversation.recvOpt == 2
            }
            completionHandler?.onSuccess()
        } catch (error: ApiError) {
            completionHandler?.onFailure(error.code, error.message)
        }
    }
}
