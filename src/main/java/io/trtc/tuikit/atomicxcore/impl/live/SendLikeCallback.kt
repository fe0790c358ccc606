package io.trtc.tuikit.atomicxcore.impl.live

import B6.a_2
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import app.room.b_2

/**
 * handler may be null; the log entry is written whatever happens to the handler.
 */
internal class SendLikeCallback(
    private val store: LikeStoreImpl,
    private val handler: CompletionHandler?
) : a_2 {

    override fun onSuccess() {
        store.logger.info("Response: sendLike success")
        handler?.onSuccess()
    }

    override fun onError(error: b_2, message: String) {
        store.logger.error("Response: sendLike failed code=${error.a}, message=$message")
        // The numeric code reported to the caller is error.a.
        handler?.onFailure(error.a, message)
    }
}
