package io.trtc.tuikit.atomicxcore.api.live

/**
 * Why a request got no answer.
 */
enum class NoResponseReason {
    TIMEOUT
}
