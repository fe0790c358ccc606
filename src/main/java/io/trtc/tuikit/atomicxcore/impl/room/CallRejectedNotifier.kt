/*
 * Packages a rejected call for a RoomListener: invoke converts the seat info (status RUNNING) and
 * the invitation, maps the engine's RejectReason to the API's CallRejectionReason and calls
 * onCallRejected.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import app.util.SeatInfo2 as SeatInfo
import io.trtc.tuikit.atomicxcore.api.room.CallRejectionReason
import io.trtc.tuikit.atomicxcore.api.room.RoomListener
import io.trtc.tuikit.atomicxcore.api.room.RoomStatus
import live.conference.CallInvitation
import live.conference.RejectReason

class CallRejectedNotifier(
    private val roomInfo: SeatInfo,
    private val invitation: CallInvitation,
    private val reason: RejectReason
) : Function1<RoomListener, Unit> {
    /**
     * The call was rejected.
     */
    override fun invoke(listener: RoomListener) {
        listener.onCallRejected(
            RoomModelConverter.toRoomInfoWithStatus(roomInfo, RoomStatus.RUNNING),
            RoomModelConverter.toRoomCall(invitation),
            when (reason) {
                // The when has no else branch, so a new RejectReason value needs its own mapping
                // here before this compiles.
                RejectReason.REJECT_TO_ENTER -> CallRejectionReason.REJECTED
                RejectReason.IN_OTHER_CONFERENCE -> CallRejectionReason.IN_OTHER_ROOM
            }
        )
    }
}
