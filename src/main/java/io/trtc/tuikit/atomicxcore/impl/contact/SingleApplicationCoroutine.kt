/*
 * Transfers group ownership to one user through the group settings store and reports success to
 * the handler. An ApiError is passed on as a failure with its code and message.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.common.ApiError

class SingleApplicationCoroutine(
    private val store: GroupSettingImpl,
    private val id: String,
    private val handler: CompletionHandler?,
) {
    suspend fun run() {
        try {
            store.transferOwner(id)
            handler?.onSuccess()
        } catch (e: ApiError) {
            handler?.onFailure(e.code, e.message)
        }
    }
}
