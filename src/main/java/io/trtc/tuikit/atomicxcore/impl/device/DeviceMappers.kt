/*
 * Translates room engine error codes and media open states into the device store's enums, and
 * turns a video quality into the integer the engine takes. These functions hold no state and are
 * callable from Java as static methods.
 */
package io.trtc.tuikit.atomicxcore.impl.device

import app.room.ErrorCode
import app.util.MediaOpenState
import io.trtc.tuikit.atomicxcore.api.device.DeviceError
import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.device.VideoQuality

/**
 * Engine values to device store values and back.
 */
object DeviceMappers {
    @JvmStatic
    fun toDeviceError(error: ErrorCode): DeviceError = when (error) {
        ErrorCode.SUCCESS -> DeviceError.NO_ERROR
        // A camera code and its microphone twin map to the same device error, so the result does
        // not say which device failed. Any code not listed here becomes UNKNOWN_ERROR.
        ErrorCode.CAMERA_DEVICE_EMPTY, ErrorCode.MICROPHONE_DEVICE_EMPTY -> DeviceError.NO_DEVICE_DETECTED
        ErrorCode.CAMERA_NOT_AUTHORIZED, ErrorCode.MICROPHONE_NOT_AUTHORIZED -> DeviceError.NO_SYSTEM_PERMISSION
        ErrorCode.CAMERA_START_FAIL, ErrorCode.MICROPHONE_START_FAIL -> DeviceError.NOT_SUPPORT_CAPTURE
        ErrorCode.CAMERA_OCCUPIED, ErrorCode.MICROPHONE_OCCUPIED -> DeviceError.OCCUPIED_ERROR
        else -> DeviceError.UNKNOWN_ERROR
    }

    @JvmStatic
    fun toVideoResolution(quality: VideoQuality): Int = quality.value

    /**
     * Only OPENED counts as ON; null and every other state give OFF.
     */
    @JvmStatic
    fun toDeviceStatus(state: MediaOpenState?): DeviceStatus =
        if (state == MediaOpenState.OPENED) DeviceStatus.ON else DeviceStatus.OFF
}

/**
 * The extension form lets a nullable state be mapped as state.toDeviceStatus().
 */
fun MediaOpenState?.toDeviceStatus(): DeviceStatus = DeviceMappers.toDeviceStatus(this)
