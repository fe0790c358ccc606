package io.trtc.tuikit.atomicxcore.api.room

/**
 * Where a participant stands: scheduled for the room, called to it, or in it.
 */
enum class RoomParticipantStatus(val value: Int) {
    SCHEDULED(0),
    IN_CALLING(1),
    CALL_REJECTED(2),
    CALL_TIMEOUT(3),
    IN_ROOM(4);
}
