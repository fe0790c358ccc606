/*
 * Lists the reasons a call can end; CallListener.onCallEnded passes one of them with each ended
 * call.
 */
package io.trtc.tuikit.atomicxcore.api.call

/**
 * Why a call ended.
 */
enum class CallEndReason {
    Unknown,
    Hangup,
    LineBusy,
    Reject,
    NoResponse,
    Offline,
    Canceled,
    OtherDeviceAccepted,
    OtherDeviceReject,
    EndByServer
}
