package io.trtc.tuikit.atomicxcore.api.call

/**
 * One call: its id, room, inviter and invitees, chat group, media, and when it started and how
 * long it has run (seconds).
 */
data class CallInfo(
    var callId: String = "",
    var roomId: String = "",
    var inviterId: String = "",
    var inviteeIds: Set<String> = LinkedHashSet(),
    var chatGroupId: String = "",
    var mediaType: CallMediaType? = null,
    var direction: CallDirection = CallDirection.Unknown,
    var startTime: Long = 0L,
    var duration: Long = 0L
)
