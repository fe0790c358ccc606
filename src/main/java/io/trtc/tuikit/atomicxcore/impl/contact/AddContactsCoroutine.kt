/*
 * Invites a list of users into a group through the shared GroupSettingImpl and reports the outcome
 * once to an optional handler.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.common.ApiError

internal class AddContactsCoroutine(
    private val repository: GroupSettingImpl,
    private val userIds: List<String>,
    private val completionHandler: CompletionHandler?
) {
    suspend fun execute() {
        try {
            repository.inviteUsers(userIds)
            completionHandler?.onSuccess()
        } catch (error: ApiError) {
            // Only ApiError is caught; any other exception reaches the caller.
            completionHandler?.onFailure(error.code, error.message)
        }
    }
}
