package io.trtc.tuikit.atomicxcore.api.call

/**
 * Media of a call.
 */
enum class CallMediaType {
    Audio,
    Video
}
