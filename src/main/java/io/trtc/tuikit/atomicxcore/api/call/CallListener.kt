package io.trtc.tuikit.atomicxcore.api.call

/**
 * Call events; each is a no-op unless overridden.
 */
abstract class CallListener {
    open fun onCallStarted(callId: String, mediaType: CallMediaType) = Unit

    open fun onCallReceived(callId: String, mediaType: CallMediaType, userData: String) = Unit

    open fun onCallEnded(callId: String, mediaType: CallMediaType, reason: CallEndReason, userId: String) = Unit
}
