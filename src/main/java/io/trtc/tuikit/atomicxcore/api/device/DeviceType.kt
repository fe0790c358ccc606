package io.trtc.tuikit.atomicxcore.api.device

/**
 * A local media device of a participant.
 */
enum class DeviceType(val value: Int) {
    MICROPHONE(0),
    CAMERA(1),
    SCREEN_SHARE(2)
}
