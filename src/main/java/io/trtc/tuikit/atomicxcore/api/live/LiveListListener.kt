package io.trtc.tuikit.atomicxcore.api.live

/**
 * Events of the room the user is in; override the ones needed.
 */
abstract class LiveListListener {
    open fun onLiveEnded(liveID: String, reason: LiveEndedReason, message: String) {}

    open fun onKickedOutOfLive(liveID: String, reason: LiveKickedOutReason, message: String) {}
}
