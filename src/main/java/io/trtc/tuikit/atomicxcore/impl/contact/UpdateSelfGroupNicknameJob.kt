/*
 * Sets the current user's group name card, then mirrors the new nickname into the repository's
 * cached self member info and member list. An ApiError skips both cache updates and reports
 * failure.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.common.ApiError
import kotlinx.coroutines.flow.update

internal suspend fun updateSelfGroupNicknameJob(
    repository: GroupSettingImpl,
    nickname: String,
    handler: CompletionHandler?
) {
    try {
        repository.setSelfNameCard(nickname)
        // A null self member info stays null.
        repository.selfMemberInfo.update { it?.copy(nameCard = nickname) }
        repository.memberList.update { members ->
            members.map { member ->
                if (member.userID == repository.getLoginUserID()) member.copy(nameCard = nickname) else member
            }
        }
        handler?.onSuccess()
    } catch (e: ApiError) {
        handler?.onFailure(e.code, e.message)
    }
}
