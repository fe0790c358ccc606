/*
 * Fetches the logged-in user's member record in the repository's group, stores it as
 * selfMemberInfo and reports to the optional handler. An ApiError from the lookup goes to the
 * handler's onFailure instead.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMManager
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.common.ApiError
import kotlinx.coroutines.suspendCancellableCoroutine

internal class LoadGroupMemberNameCardAction(
    private val repository: GroupSettingImpl,
    private val handler: CompletionHandler?
) {

    suspend fun execute() {
        try {
            val userID = repository.getLoginUserID()
            val memberInfo = suspendCancellableCoroutine<V2TIMGroupMemberFullInfo?> { cont ->
                V2TIMManager.getGroupManager().getGroupMembersInfo(
                    repository.groupID,
                    listOf(userID),
                    GroupMemberInfoCallback(cont)
                )
            }

            // A null record leaves the previous selfMemberInfo in place, and success is still
            // reported.
            memberInfo?.let {
                repository.selfMemberInfo.value = repository.toGroupMember(it)
            }
            handler?.onSuccess()
        } catch (e: ApiError) {
            handler?.onFailure(e.code, e.message)
        }
    }
}
