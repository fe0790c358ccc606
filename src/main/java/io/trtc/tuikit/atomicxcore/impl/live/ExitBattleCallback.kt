/*
 * Completes an exit-battle request by logging the result and passing success, or the error's
 * integer code and message, to the optional CompletionHandler; with a null handler the outcome is
 * only logged.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import app.util.ResultCallback as ResponseCallback
import app.room.ErrorCode
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

internal class ExitBattleCallback(
    private val store: BattleStoreImpl,
    private val completionHandler: CompletionHandler?,
) : ResponseCallback {
    override fun onSuccess() {
        store.logger.log(0, "Response: exitBattle success")
        completionHandler?.onSuccess()
    }

    override fun onError(error: ErrorCode, message: String) {
        store.logger.log(2, "Response: exitBattle failed code=${error.code}, message=$message")
        completionHandler?.onFailure(error.code, message)
    }
}
