package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.barrage.BarrageLog

// ---------------------------------------------------------------------------
// Callback: acceptBattle
// ---------------------------------------------------------------------------
internal class AcceptBattleCallback(
    private val store:   BattleStoreImpl,
    private val handler: CompletionHandler?
) : B6.a_2 {
    /**
     * The engine code (field a) and message go to handler unchanged. With a null handler the
     * result is only logged.
     */
    override fun onError(error: u6.b_2, message: String) {
        store.logger.log(2, "Response: acceptBattle failed code=${error.a}, message=$message")
        handler?.onFailure(error.a, message)
    }

    /**
     * Nothing else in the store changes on success; only handler is told.
     */
    override fun onSuccess() {
        BarrageLog.log(store.logger, "Response: acceptBattle success", "message", 0, "Response: acceptBattle success")
        handler?.onSuccess()
    }
}
