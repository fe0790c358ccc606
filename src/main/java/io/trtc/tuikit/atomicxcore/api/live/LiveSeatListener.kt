package io.trtc.tuikit.atomicxcore.api.live

/**
 * What an admin did to the local user's devices on a seat; override the events needed.
 */
abstract class LiveSeatListener {
    open fun onLocalCameraOpenedByAdmin(policy: DeviceControlPolicy) {}

    open fun onLocalCameraClosedByAdmin() {}

    open fun onLocalMicrophoneOpenedByAdmin(policy: DeviceControlPolicy) {}

    open fun onLocalMicrophoneClosedByAdmin() {}
}
