/*
 * Relays the engine's sendGift result to the optional completion handler, logging success or the
 * error code and message first.
 */
package io.trtc.tuikit.atomicxcore.impl.gift

import app.util.ResultCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.barrage.BarrageLog
import app.room.ErrorCode

internal class SendGiftCallback(
    private val store: GiftStoreImpl,
    private val handler: CompletionHandler?,
) : ResultCallback {

    override fun onSuccess() {
        BarrageLog.log(store.logger, "Response: sendGift success", "message", 0, "Response: sendGift success")
        handler?.onSuccess()
    }

    override fun onError(error: ErrorCode, message: String) {
        store.logger.log(2, "Response: sendGift failed code=${error.code}, message=$message")
        // The handler gets only the numeric code of the ErrorCode, and with a null handler only
        // the log entry remains.
        handler?.onFailure(error.code, message)
    }
}
