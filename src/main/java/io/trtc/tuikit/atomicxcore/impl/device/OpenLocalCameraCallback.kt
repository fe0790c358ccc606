/*
 * Logs the outcome of a room engine camera-open request and forwards it to an optional
 * CompletionHandler. It does not change any camera state in the store.
 */
package io.trtc.tuikit.atomicxcore.impl.device

import app.room.ErrorCode
import app.util.ResultCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

internal class OpenLocalCameraCallback(
    private val deviceState: DeviceStoreImpl,
    private val completion: CompletionHandler?
) : ResultCallback {
    override fun onError(error: ErrorCode, message: String) {
        deviceState.logger.log(2, "roomEngine openLocalCamera fail, error: $error, message: $message")
        // The handler receives the numeric code of the engine error.
        completion?.onFailure(error.code, message)
    }

    override fun onSuccess() {
        deviceState.logger.log(0, "roomEngine openLocalCamera success")
        completion?.onSuccess()
    }
}
