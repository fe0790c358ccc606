/*
 * Removes the given users from the group through the repository and reports the outcome to the
 * optional handler.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.common.ApiError

internal class RemoveGroupMembersAction(
    private val repository: GroupSettingImpl,
    private val userIds: List<String>,
    private val handler: CompletionHandler?
) {

    suspend fun execute() {
        try {
            // Success is reported only if kickMembers returns without throwing; an ApiError goes
            // to onFailure.
            repository.kickMembers(userIds)
            handler?.onSuccess()
        } catch (e: ApiError) {
            handler?.onFailure(e.code, e.message)
        }
    }
}
