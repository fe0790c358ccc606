/*
 * Reason a user lost a conference: the admin cancelled it, or the user was removed from the
 * attendees.
 */
package live.conference;

public enum RemovalReason {
    CANCELLED_BY_ADMIN,
    REMOVED_FROM_ATTENDEES
}
