/*
 * Adds the store's one peer user to the blacklist by suspending until the friendship manager's
 * callback resumes, then sets the store's dndFlow to true and reports success.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMManager
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.common.ApiError
import kotlinx.coroutines.suspendCancellableCoroutine

internal class AddToBlacklistCoroutine(
    private val viewModel: C2CSettingStoreImpl,
    private val completionHandler: CompletionHandler?
) {
    suspend fun execute() {
        try {
            suspendCancellableCoroutine<Unit> { continuation ->
                V2TIMManager.getFriendshipManager().addToBlackList(
                    listOf(viewModel.userID),
                    FriendOperationCallback(continuation)
                )
            }
            // Set only after the blacklist call resumes normally; if it fails, dndFlow keeps its
            // previous value.
            viewModel.dndFlow.value = true
            completionHandler?.onSuccess()
        } catch (error: ApiError) {
            completionHandler?.onFailure(error.code, error.message)
        }
    }
}
