package io.trtc.tuikit.atomicxcore.api.call

/**
 * Where a participant stands in the call: not in it, invited and not yet answered, or in it.
 */
enum class CallParticipantStatus {
    None,
    Waiting,
    Accept
}
