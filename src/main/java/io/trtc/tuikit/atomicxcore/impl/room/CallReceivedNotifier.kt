/*
 * Delivers an incoming call to a RoomListener. When invoked with a listener, it converts the
 * stored room and invitation through RoomModelConverter, always marking the room RUNNING, and
 * passes the caller ID unchanged.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import live.conference.CallInvitation
import io.trtc.tuikit.atomicxcore.api.room.RoomListener
import io.trtc.tuikit.atomicxcore.api.room.RoomStatus
import app.util.SeatInfo2

internal class CallReceivedNotifier(private val roomInfo: SeatInfo2, invitation: CallInvitation, private val callerId: String) : (RoomListener) -> Unit {
    private var invitation: CallInvitation = invitation

    override fun invoke(listener: RoomListener) {
        listener.onCallReceived(
            RoomModelConverter.toRoomInfoWithStatus(roomInfo, RoomStatus.RUNNING),
            RoomModelConverter.toRoomCall(invitation),
            callerId
        )
    }
}
