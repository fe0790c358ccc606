/*
 * Invites a list of users into a group through the group settings store, then tells the handler of
 * success and refreshes group info; an ApiError instead reaches the handler as a failure.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.common.ApiError

class BatchApplicationCoroutine(
    private val store: GroupSettingImpl,
    private val items: List<String>,
    private val handler: CompletionHandler?,
) {
    suspend fun run() {
        try {
            store.inviteUsers(items)
            handler?.onSuccess()
            store.refreshGroupInfo()
        } catch (e: ApiError) {
            handler?.onFailure(e.code, e.message)
        }
    }
}
