/*
 * Base class for connection-invitation callbacks. All methods have empty bodies, so a subclass
 * overrides just the events it needs.
 */
package live.conference;

import app.util.SeatInfo2;

import app.util.UserInfo2;

public abstract class InvitationListener {
    public void onReceiveInvitation(SeatInfo2 invitee, CallInvitation invitation, String extras) {}
    public void onInvitationTimeout(SeatInfo2 invitee, CallInvitation invitation) {}
    public void onInvitationAccepted(SeatInfo2 invitee, CallInvitation invitation) {}
    public void onInvitationRejected(SeatInfo2 invitee, CallInvitation invitation, RejectReason reason) {}
    public void onInvitationCancelled(SeatInfo2 inviter, CallInvitation invitation) {}
    /**
     * Reports the inviter and whether another device accepted or declined the invitation; the
     * invitation object itself is not passed.
     */
    public void onInvitationHandledByOtherDevice(SeatInfo2 inviter, boolean isAccept) {}
    /**
     * This callback and the two after it identify the room by its ID instead of passing a
     * SeatInfo2 participant.
     */
    public void onInvitationAdded(String roomId, CallInvitation invitation) {}
    public void onInvitationRemoved(String roomId, CallInvitation invitation) {}
    public void onInvitationStatusChanged(String roomId, CallInvitation invitation) {}
    public void onInvitationRevokedByAdmin(SeatInfo2 inviter, CallInvitation invitation, UserInfo2 admin) {}
}
