/*
 * Relays the result of an exit-host-connection request. Each outcome is logged through the co-host
 * store's logger and then passed to the optional handler; a failure carries the engine error's
 * code.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import app.room.ErrorCode
import app.util.ResultCallback

internal class ExitHostCallback(private val store: CoHostStoreImpl, private val handler: CompletionHandler?) : ResultCallback {
    override fun onSuccess() {
        store.logger.info("Response: exitHostConnection success")
        handler?.onSuccess()
    }

    override fun onError(error: ErrorCode, s: String) {
        store.logger.error("Response: exitHostConnection failed code=${error.code}, message=$s")
        handler?.onFailure(error.code, s)
    }
}
