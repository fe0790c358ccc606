/*
 * Packages a cancelled call as a RoomListener callback: each invoke converts the stored seat info
 * and invitation through RoomModelConverter and passes them to onCallCancelled.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import app.util.SeatInfo2 as SeatInfo
import io.trtc.tuikit.atomicxcore.api.room.RoomListener
import io.trtc.tuikit.atomicxcore.api.room.RoomStatus
import live.conference.CallInvitation

class CallCancelledNotifier(
    private val roomInfo: SeatInfo,
    private val invitation: CallInvitation
) : Function1<RoomListener, Unit> {
    /**
     * The call was cancelled.
     */
    override fun invoke(listener: RoomListener) {
        // The room status is fixed to RUNNING, whatever the seat info holds.
        listener.onCallCancelled(
            RoomModelConverter.toRoomInfoWithStatus(roomInfo, RoomStatus.RUNNING),
            RoomModelConverter.toRoomCall(invitation)
        )
    }
}
