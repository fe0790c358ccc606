package io.trtc.tuikit.atomicxcore.api.call

/**
 * One participant of the current call.
 */
data class CallParticipantInfo(
    var id: String = "",
    var name: String = "",
    var remark: String = "",
    var avatarUrl: String = "",
    var status: CallParticipantStatus = CallParticipantStatus.None,
    var isMicrophoneOpened: Boolean = false,
    var isCameraOpened: Boolean = false
)
