package live.conference;

import app.util.UserInfo2;

/**
 * A call to a room: who called whom, and where the call stands.
 */
public final class CallInvitation {
    public UserInfo2 inviter;
    public UserInfo2 invitee;
    public InvitationStatus status = InvitationStatus.NONE;
}
