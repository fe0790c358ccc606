/*
 * Applies a room engine microphone-open result to the store's microphone status and error, then
 * forwards the result to an optional CompletionHandler.
 */
package io.trtc.tuikit.atomicxcore.impl.device

import app.room.ErrorCode
import app.util.ResultCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.device.DeviceError
import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus

internal class OpenLocalMicrophoneCallback(
    private val deviceState: DeviceStoreImpl,
    private val completion: CompletionHandler?
) : ResultCallback {
    override fun onError(error: ErrorCode, message: String?) {
        deviceState.logger.log(2, "roomEngine openLocalMicrophone fail, error: $error, message: $message")
        // Failure sets the status to OFF whatever it was before.
        deviceState.microphoneStatus.value = DeviceStatus.OFF
        deviceState.microphoneError.value = DeviceMappers.toDeviceError(error)
        // A null engine message is replaced by an empty string before reaching onFailure.
        completion?.onFailure(error.code, message ?: "")
    }

    override fun onSuccess() {
        deviceState.logger.log(0, "roomEngine openLocalMicrophone success")
        deviceState.microphoneStatus.value = DeviceStatus.ON
        // Success clears any error left over from an earlier failed attempt.
        deviceState.microphoneError.value = DeviceError.NO_ERROR
        completion?.onSuccess()
    }
}
