/*
 * Deletes the store's user from the friend list in both directions and waits for the SDK result.
 * It then clears the store's friend state, announces a FriendDeleted event with the user and c2c
 * conversation IDs, and reports to the optional handler.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMManager
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.common.ApiError
import io.trtc.tuikit.atomicxcore.impl.common.EventRegistry
import kotlinx.coroutines.suspendCancellableCoroutine

internal class DeleteFriendAction(
    private val store: C2CSettingStoreImpl,
    private val handler: CompletionHandler?
) {

    suspend fun execute() {
        try {
            val userID = store.userID
            // Suspends until GroupOperationResumeCallback resumes the coroutine; an ApiError
            // thrown here skips the store reset and the event below.
            suspendCancellableCoroutine<Unit> { cont ->
                V2TIMManager.getFriendshipManager().deleteFromFriendList(
                    listOf(userID), V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH,
                    GroupOperationResumeCallback(cont)
                )
            }
            store.addFriendAllowedFlow.value = false
            store.remarkFlow.value = ""
            EventRegistry.notify("FriendDeleted", mapOf("userID" to store.userID, "conversationID" to "c2c_${store.userID}"))
            handler?.onSuccess()
        } catch (error: ApiError) {
            handler?.onFailure(error.code, error.message)
        }
    }
}
