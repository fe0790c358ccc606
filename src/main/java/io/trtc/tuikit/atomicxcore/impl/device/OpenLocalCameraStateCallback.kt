/*
 * Handles a room engine camera-open result by updating the store's camera status and error first,
 * and only then notifying an optional CompletionHandler, so observers already see the new state
 * when it runs.
 */
package io.trtc.tuikit.atomicxcore.impl.device

import app.room.ErrorCode
import app.util.ResultCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.device.DeviceError
import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus

internal class OpenLocalCameraStateCallback(
    private val deviceState: DeviceStoreImpl,
    private val enabled: Boolean,
    private val completion: CompletionHandler?
) : ResultCallback {
    override fun onError(error: ErrorCode, message: String) {
        // On failure the camera is reported OFF, and the engine error is mapped to a DeviceError
        // through DeviceMappers.
        deviceState.cameraStatus.value = DeviceStatus.OFF
        deviceState.cameraError.value = DeviceMappers.toDeviceError(error)
        deviceState.logger.log(2, "roomEngine openLocalCamera fail, error: $error, message: $message")
        completion?.onFailure(error.code, message)
    }

    override fun onSuccess() {
        deviceState.logger.log(0, "roomEngine openLocalCamera success")
        deviceState.cameraStatus.value = DeviceStatus.ON
        deviceState.cameraError.value = DeviceError.NO_ERROR
        // isFrontCamera takes the enabled flag given at construction.
        deviceState.isFrontCamera.value = enabled
        completion?.onSuccess()
    }
}
