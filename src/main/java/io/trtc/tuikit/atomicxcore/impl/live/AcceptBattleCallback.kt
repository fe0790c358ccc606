/*
 * Reports the engine's answer to an acceptBattle request back to the caller. A failure is logged
 * at level 2, and its numeric code and message go to handler.onFailure. A success is logged
 * through BarrageLog and reported by handler.onSuccess. When handler is null, only the log entry
 * is written.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.barrage.BarrageLog

// ---------------------------------------------------------------------------
// Callback: acceptBattle
// ---------------------------------------------------------------------------
internal class AcceptBattleCallback(
    private val store:   BattleStoreImpl,
    private val handler: CompletionHandler?
) : app.util.ResultCallback {
    override fun onError(error: app.room.ErrorCode, message: String) {
        store.logger.log(2, "Response: acceptBattle failed code=${error.code}, message=$message")
        handler?.onFailure(error.code, message)
    }

    override fun onSuccess() {
        BarrageLog.log(store.logger, "Response: acceptBattle success", "message", 0, "Response: acceptBattle success")
        handler?.onSuccess()
    }
}
