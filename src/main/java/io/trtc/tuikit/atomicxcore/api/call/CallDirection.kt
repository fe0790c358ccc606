package io.trtc.tuikit.atomicxcore.api.call

/**
 * Direction of a call record.
 */
enum class CallDirection {
    Unknown
}
