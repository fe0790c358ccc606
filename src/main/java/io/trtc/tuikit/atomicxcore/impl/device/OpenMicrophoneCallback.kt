/*
 * Applies a call engine microphone-open result, which reports failure as an integer code instead
 * of an ErrorCode, to the store's microphone status and error, then notifies an optional
 * CompletionHandler.
 */
package io.trtc.tuikit.atomicxcore.impl.device

import app.room.ActionCallback
import app.room.ErrorCode
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.device.DeviceError
import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus

internal class OpenMicrophoneCallback(
    private val deviceState: DeviceStoreImpl,
    private val completion: CompletionHandler?
) : ActionCallback {
    override fun onError(code: Int, message: String?) {
        deviceState.logger.log(2, "Response: callEngine openMicrophone failed code=$code, message=$message")
        deviceState.microphoneStatus.value = DeviceStatus.OFF
        // ErrorCode.fromCode converts the raw code so that the same DeviceMappers mapping used for
        // room engine errors applies here.
        deviceState.microphoneError.value = DeviceMappers.toDeviceError(ErrorCode.fromCode(code))
        // The handler receives the original integer code, not the converted one.
        completion?.onFailure(code, message ?: "")
    }

    override fun onSuccess() {
        deviceState.logger.log(0, "Response: callEngine openMicrophone success")
        deviceState.microphoneStatus.value = DeviceStatus.ON
        deviceState.microphoneError.value = DeviceError.NO_ERROR
        completion?.onSuccess()
    }
}
