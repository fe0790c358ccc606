/*
 * Lifecycle state of a scheduled live session; each state is paired with an integer code.
 */
package live.conference;

/**
 * 预约直播状态
 */

public enum ConferenceStatus {
    NONE(0x00000000),
    NOT_STARTED(0x00000001),
    RUNNING(0x00000002);

    public final int code;

    ConferenceStatus(int code) {
        this.code = code;
    }
}
