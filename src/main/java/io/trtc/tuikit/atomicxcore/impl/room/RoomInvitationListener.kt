/*
 * Bridges invitation events from InvitationListener to the room store's listener holder. Each
 * callback wraps its arguments in the matching notifier object and hands it to
 * dispatcher.listenerHolder.notify. No state is kept between calls, and each callback works
 * independently of the others.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import live.conference.CallInvitation
import live.conference.InvitationListener
import live.conference.RejectReason
import app.util.SeatInfo2
import app.util.UserInfo2

internal class RoomInvitationListener(private val dispatcher: RoomStoreImpl) : InvitationListener() {
    override fun onReceiveInvitation(roomInfo: SeatInfo2, invitation: CallInvitation, inviterId: String?) {
        // A null inviter ID is passed on as an empty string, because CallReceivedNotifier takes a
        // non-null caller ID.
        dispatcher.listenerHolder.notify(CallReceivedNotifier(roomInfo, invitation, inviterId ?: ""))
    }

    override fun onInvitationHandledByOtherDevice(roomInfo: SeatInfo2, isAccept: Boolean) {
        dispatcher.listenerHolder.notify(CallHandledByOtherDeviceNotifier(roomInfo, isAccept))
    }

    override fun onInvitationCancelled(roomInfo: SeatInfo2, invitation: CallInvitation) {
        dispatcher.listenerHolder.notify(CallCancelledNotifier(roomInfo, invitation))
    }

    override fun onInvitationTimeout(roomInfo: SeatInfo2, invitation: CallInvitation) {
        dispatcher.listenerHolder.notify(CallTimeoutNotifier(roomInfo, invitation))
    }

    override fun onInvitationAccepted(roomInfo: SeatInfo2, invitation: CallInvitation) {
        dispatcher.listenerHolder.notify(CallAcceptedNotifier(roomInfo, invitation))
    }

    override fun onInvitationRejected(roomInfo: SeatInfo2, invitation: CallInvitation, reason: RejectReason?) {
        // A missing reject reason is reported as REJECT_TO_ENTER, so the notifier always receives
        // a reason.
        dispatcher.listenerHolder.notify(CallRejectedNotifier(roomInfo, invitation, reason ?: RejectReason.REJECT_TO_ENTER))
    }

    override fun onInvitationRevokedByAdmin(
        roomInfo: SeatInfo2,
        invitation: CallInvitation,
        admin: UserInfo2?
    ) {
        // A missing admin becomes a default UserInfo2(), so the notifier always gets a non-null
        // user.
        dispatcher.listenerHolder.notify(CallRevokedByAdminNotifier(roomInfo, invitation, admin ?: UserInfo2()))
    }
}
