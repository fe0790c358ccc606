/*
 * Converts a lower-layer kick reason into the public KickedOutOfRoomReason and passes it, with the
 * message, to the listener's onKickedFromRoom.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import app.util.KickedReason
import io.trtc.tuikit.atomicxcore.api.room.KickedOutOfRoomReason
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantListener

/**
 * 被踢出房间通知器
 */
class KickedFromRoomNotifier(
    private val reason: KickedReason,
    private val message: String
) : (RoomParticipantListener) -> Unit {
    override fun invoke(listener: RoomParticipantListener) {
        // This when expression has no else branch, so it compiles only because these six branches
        // cover every KickedReason case. A new case will need its own mapping here.
        val quitReason = when (reason) {
            KickedReason.BY_ADMIN -> KickedOutOfRoomReason.KICKED_BY_ADMIN
            KickedReason.BY_LOGGED_ON_OTHER_DEVICE -> KickedOutOfRoomReason.REPLACED_BY_ANOTHER_DEVICE
            KickedReason.BY_SERVER -> KickedOutOfRoomReason.KICKED_BY_SERVER
            KickedReason.NETWORK_DISCONNECTED -> KickedOutOfRoomReason.CONNECTION_TIMEOUT
            KickedReason.JOIN_ROOM_STATUS_INVALID_DURING_OFFLINE -> KickedOutOfRoomReason.INVALID_STATUS_ON_RECONNECT
            KickedReason.COUNT_OF_JOINED_ROOMS_EXCEED_LIMIT -> KickedOutOfRoomReason.ROOM_LIMIT_EXCEEDED
        }
        listener.onKickedFromRoom(quitReason, message)
    }
}
