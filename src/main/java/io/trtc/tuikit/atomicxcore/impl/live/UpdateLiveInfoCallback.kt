/*
 * Relays the result of a live-info update to an optional CompletionHandler, passing the error code
 * and message on failure and logging the modification flags on success.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import app.room.ErrorCode
import app.util.ResultCallback

internal class UpdateLiveInfoCallback(
    private val store: LiveListStoreImpl,
    private val modifyFlagList: List<*>,
    private val handler: CompletionHandler?
) : ResultCallback {
    override fun onError(error: ErrorCode, errorMessage: String) {
        store.logger.log(2, "updateLiveInfo onError: ${error}, ${errorMessage}")
        handler?.onFailure(error.code, errorMessage)
    }

    override fun onSuccess() {
        store.logger.log(0, "updateLiveInfo onSuccess,modifyFlagList:$modifyFlagList")
        handler?.onSuccess()
    }
}
