/*
 * Removes this store's user from the blacklist by suspending until the SDK callback resumes, then
 * clears dndFlow and reports success.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMManager
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.common.ApiError
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun C2CSettingStoreImpl.removeFromBlacklistContinuation(handler: CompletionHandler?) {
    try {
        val userIdList = listOf(userID)
        suspendCancellableCoroutine<Unit> { cont ->
            V2TIMManager.getFriendshipManager()
                .deleteFromBlackList(userIdList, FriendOperationCallback(cont))
        }

        // Reached only after removal succeeds; an ApiError leaves dndFlow as it was and goes to
        // onFailure.
        dndFlow.value = false
        handler?.onSuccess()
    } catch (e: ApiError) {
        handler?.onFailure(e.code, e.message)
    }
}
