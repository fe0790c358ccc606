/*
 * Relays the result of a live metadata update to an optional CompletionHandler, passing the error
 * code and message on failure; with a null handler, only the log entry is written.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import app.room.ErrorCode
import app.util.ResultCallback

internal class UpdateLiveMetaDataCallback(
    private val store: LiveListStoreImpl,
    private val handler: CompletionHandler?
) : ResultCallback {
    override fun onError(error: ErrorCode, errorMessage: String) {
        store.logger.log(2, "updateLiveMetaData onError: ${error}, ${errorMessage}")
        handler?.onFailure(error.code, errorMessage)
    }

    override fun onSuccess() {
        store.logger.log(0, "updateLiveMetaData onSuccess")
        handler?.onSuccess()
    }
}
