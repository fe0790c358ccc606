/*
 * Passes the engine's result for one text-message send back to the caller. A failure is logged at
 * level 2 and forwarded with its code and message. A success is logged at level 0 and reported
 * through onSuccess with no arguments.
 */
package io.trtc.tuikit.atomicxcore.impl.barrage

import app.room.ErrorCode
import app.util.TextMessage
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

internal class SendTextMessageCallback(
    private val store: BarrageStoreImpl,
    private val callback: CompletionHandler?
) {
    fun onError(error: ErrorCode, message: String) {
        store.logger.log(2, "Response: sendTextMessage failed code=${error.code}, message=$message")
        callback?.onFailure(error.code, message)
    }

    fun onSuccess(message: TextMessage?) {
        store.logger.log(0, "Response: sendTextMessage success")
        // The returned message is not forwarded; the caller only learns that the send succeeded.
        callback?.onSuccess()
    }
}
