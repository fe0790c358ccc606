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
    /**
     * The `when` has no `else` branch. Every new `KickedReason` value must be mapped here, or this
     * expression stops compiling.
     */
    override fun invoke(listener: RoomParticipantListener) {
        val quitReason = when (reason) {
            KickedReason.ADMIN -> KickedOutOfRoomReason.KICKED_BY_ADMIN
            KickedReason.LOGGED_ON_OTHER_DEVICE -> KickedOutOfRoomReason.REPLACED_BY_ANOTHER_DEVICE
            KickedReason.SERVER_KICKED -> KickedOutOfRoomReason.KICKED_BY_SERVER
            KickedReason.TIMEOUT -> KickedOutOfRoomReason.CONNECTION_TIMEOUT
            KickedReason.RECONNECT_FAIL -> KickedOutOfRoomReason.INVALID_STATUS_ON_RECONNECT
            KickedReason.ROOM_SIZE_LIMIT -> KickedOutOfRoomReason.ROOM_LIMIT_EXCEEDED
        }
        listener.onKickedFromRoom(quitReason, message)
    }
}
