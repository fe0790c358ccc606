/*
 * Bridges the engine's sendLike result to the caller's optional CompletionHandler, logging each
 * outcome through the store's logger.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import app.util.ResultCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import app.room.ErrorCode

internal class SendLikeCallback(
    private val store: LikeStoreImpl,
    private val handler: CompletionHandler?
) : ResultCallback {

    override fun onSuccess() {
        store.logger.info("Response: sendLike success")
        handler?.onSuccess()
    }

    override fun onError(error: ErrorCode, message: String) {
        store.logger.error("Response: sendLike failed code=${error.code}, message=$message")
        // Only the numeric error.code is forwarded, not the ErrorCode object.
        handler?.onFailure(error.code, message)
    }
}
