package io.trtc.tuikit.atomicxcore.api.live

/**
 * How a seat is taken: freely, or after the host approves.
 */
enum class TakeSeatMode {
    FREE,
    APPLY
}
