/*
 * Dismisses the group held by GroupSettingImpl, then emits a GroupDeleted event with the group ID
 * before reporting success.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.common.ApiError
import io.trtc.tuikit.atomicxcore.impl.common.EventRegistry

internal class DismissGroupCoroutine(
    private val repository: GroupSettingImpl,
    private val completionHandler: CompletionHandler?
) {
    suspend fun execute() {
        try {
            repository.dismissGroupAsync()

            // Emitted only after the dismissal returns, so a failed dismissal sends no event, only
            // onFailure.
            EventRegistry.emit(
                "GroupDeleted",
                mapOf("groupID" to repository.groupID)
            )
            completionHandler?.onSuccess()
        } catch (error: ApiError) {
            completionHandler?.onFailure(error.code, error.message)
        }
    }
}
