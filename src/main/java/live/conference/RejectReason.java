/*
 * Reason an invitee declined an invitation; each reason is paired with an integer code.
 */
package live.conference;

public enum RejectReason {
    REJECT_TO_ENTER(0x0),
    IN_OTHER_CONFERENCE(0x1);

    public final int code;

    RejectReason(int code) {
        this.code = code;
    }
}
