/*
 * Delivers a call timeout to a RoomListener. On each invocation it converts the stored room, with
 * its status forced to RUNNING, and the invitation through RoomModelConverter.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import live.conference.CallInvitation
import io.trtc.tuikit.atomicxcore.api.room.RoomListener
import io.trtc.tuikit.atomicxcore.api.room.RoomStatus
import app.util.SeatInfo2

internal class CallTimeoutNotifier(private val roomInfo: SeatInfo2, invitation: CallInvitation) : (RoomListener) -> Unit {
    private var invitation: CallInvitation = invitation

    override fun invoke(listener: RoomListener) {
        listener.onCallTimeout(RoomModelConverter.toRoomInfoWithStatus(roomInfo, RoomStatus.RUNNING), RoomModelConverter.toRoomCall(invitation))
    }
}
