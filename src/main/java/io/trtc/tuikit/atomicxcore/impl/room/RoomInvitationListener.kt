package io.trtc.tuikit.atomicxcore.impl.room

import live.conference.CallInvitation
import live.conference.InvitationListener
import live.conference.RejectReason
import app.util.SeatInfo2
import app.util.UserInfo2

/**
 * Turns conference invitation events into room listener notifications sent through the store's
 * listener holder.
 */
internal class RoomInvitationListener(private val dispatcher: RoomStoreImpl) : InvitationListener() {
    override fun onReceiveInvitation(roomInfo: SeatInfo2, invitation: CallInvitation, inviterId: String?) {
        throw NullPointerException()
    }

    /**
     * Tells every room listener that another device of this user handled the invitation; isAccept
     * says whether it accepted.
     */
    override fun onInvitationHandledByOtherDevice(roomInfo: SeatInfo2, isAccept: Boolean) {
        dispatcher.listenerHolder.notify(CallHandledByOtherDeviceNotifier(roomInfo, isAccept))
    }

    override fun onInvitationCancelled(roomInfo: SeatInfo2, invitation: CallInvitation) {
        throw NullPointerException()
    }

    override fun onInvitationTimeout(roomInfo: SeatInfo2, invitation: CallInvitation) {
        throw NullPointerException()
    }

    override fun onInvitationAccepted(roomInfo: SeatInfo2, invitation: CallInvitation) {
        throw NullPointerException()
    }

    override fun onInvitationRejected(roomInfo: SeatInfo2, invitation: CallInvitation, reason: RejectReason?) {
        throw NullPointerException()
    }

    override fun onInvitationRevokedByAdmin(
        roomInfo: SeatInfo2,
        invitation: CallInvitation,
        admin: UserInfo2?
    ) {
        throw NullPointerException()
    }
}
