/*
 * Adapts the engine's result callback for accepting a host connection: each outcome is logged
 * through the co-host store's logger, then forwarded to the optional handler.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.CompletionHandler

internal class AcceptHostConnectionCallback(
    private val hostStore: CoHostStoreImpl,
    private val callback: CompletionHandler?
) : app.util.ResultCallback {
    override fun onSuccess() {
        hostStore.logger.info("Response: acceptHostConnection success")
        callback?.onSuccess()
    }

    override fun onError(errorCode: app.room.ErrorCode, errorMessage: String) {
        hostStore.logger.error("Response: acceptHostConnection failed code=${errorCode.code}, message=$errorMessage")
        // Only the numeric code of the error reaches the handler; with a null handler the failure
        // is just logged.
        callback?.onFailure(errorCode.code, errorMessage)
    }
}
