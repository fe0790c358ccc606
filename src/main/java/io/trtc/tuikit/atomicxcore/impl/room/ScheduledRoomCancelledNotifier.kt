/*
 * Keeps the raw conference record and the operator of a cancelled scheduled room, and converts
 * both with RoomModelConverter on each invocation before calling onScheduledRoomCancelled on the
 * given RoomListener.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import live.conference.ConferenceInfo
import app.util.UserInfo2
import io.trtc.tuikit.atomicxcore.api.room.RoomListener

internal class ScheduledRoomCancelledNotifier(
    val roomState: ConferenceInfo,
    val user: UserInfo2
) : (RoomListener) -> Unit {
    override fun invoke(listener: RoomListener) {
        listener.onScheduledRoomCancelled(
            roomInfo = RoomModelConverter.toRoomInfo(roomState),
            operator = RoomModelConverter.toRoomUser(user)
        )
    }
}
