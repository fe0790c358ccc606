/*
 * Reports an ownership change to a participant listener. It converts the new and old owner records
 * to RoomUser through RoomModelConverter and passes the new owner first.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import app.util.UserInfo2 as UserInfo
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantListener

/**
 * 所有者变更通知器
 */
class OwnerChangedNotifier(
    private val newOwner: UserInfo,
    private val oldOwner: UserInfo
) : (RoomParticipantListener) -> Unit {
    override fun invoke(listener: RoomParticipantListener) {
        listener.onOwnerChanged(
            RoomModelConverter.toRoomUser(newOwner),
            RoomModelConverter.toRoomUser(oldOwner)
        )
    }
}
