/*
 * Names which scheduled-conference attribute changed, each one tied to a numeric flag.
 */
package live.conference;

public enum ConferenceField {
    /** 未指定 */
    NONE(0x0),

    /** 预约直播的名称被修改 */
    ROOM_NAME(0x1),

    /** 预约直播的开始时间被修改 */
    SCHEDULE_START_TIME(0x10000),

    /** 预约直播的结束时间被修改 */
    SCHEDULE_END_TIME(0x20000);

    /**
     * Each flag is a distinct bit and NONE is zero, so flags can be combined with bitwise OR
     * without overlapping.
     */
    public final int flag;

    ConferenceField(int flag) {
        this.flag = flag;
    }
}
