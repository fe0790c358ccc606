/*
 * Base class for scheduled-conference event callbacks. Every method has an empty body, so a
 * subclass overrides only the events it handles. Deprecated callbacks that identify the conference
 * by room ID sit beside newer ones that carry the full ConferenceInfo.
 */
package live.conference;

import app.util.UserInfo2;

import java.util.List;

public abstract class ConferenceListener {
    public void onConferenceScheduled(ConferenceInfo confInfo) {}

    /**
     * Deprecated; it passes only the room ID, whereas onConferenceDidCancelled passes the whole
     * ConferenceInfo.
     */
    @Deprecated
    public void onConferenceCancelled(String roomId, RemovalReason reason, UserInfo2 admin) {}

    public void onConferenceDidCancelled(ConferenceInfo conferenceInfo, RemovalReason reason, UserInfo2 admin) {}

    @Deprecated
    public void onScheduleAttendeesChanged(String roomId, List<UserInfo2> membersEntered, List<UserInfo2> membersExited) {}

    @Deprecated
    public void onConferenceStatusChanged(String roomId, ConferenceStatus status) {}

    public void onConferenceInfoChanged(ConferenceInfo conferenceInfo, List<ConferenceField> modifiedFieldList) {}

    public void onConferenceWillStart(ConferenceInfo conferenceInfo) {}

    public void onConferenceStatusUpdated(ConferenceInfo conferenceInfo, ConferenceStatus status) {}
    public void onConferenceOwnerChanged(ConferenceInfo conferenceInfo, UserInfo2 newOwner, UserInfo2 oldOwner) {}
    /**
     * Mind the argument order: users who left come before users who joined, the reverse of the
     * deprecated onScheduleAttendeesChanged.
     */
    public void onScheduleAttendeesUpdated(ConferenceInfo conferenceInfo, List<UserInfo2> leftUsers, List<UserInfo2> joinedUsers) {}

}
