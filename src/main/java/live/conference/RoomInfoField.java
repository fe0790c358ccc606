package live.conference;

/**
 * Each flag is a single bit, so several can be OR-combined into one mask. 0x8 and 0x10 are unused.
 */
public enum RoomInfoField {
    /** 未指定 */
    NONE(0x0),

    /** 当前直播间的名称被修改 */
    NAME(0x1),

    /** 当前直播间的公告被修改 */
    NOTICE(0x2),

    /** 当前直播间的消息能力被禁用或开启 */
    DISABLE_MESSAGE(0x4),

    /** 当前直播间的是否支持连线属性被修改 */
    PUBLISH(0x20),

    /** 当前直播间的连麦模式属性被修改 */
    TAKE_SEAT_MODE(0x40),

    /** 当前直播间的封面被修改 */
    COVER_URL(0x80),

    /** 当前直播间的背景被修改 */
    BACKGROUND_URL(0x100),

    /** 当前直播间的类别被修改 */
    CATEGORY(0x200),

    /** 当前直播间的状态被修改 */
    ACTIVITY_STATUS(0x400),

    /** 座位模板 ID 被修改 */
    SEAT_LAYOUT_TEMPLATE_ID(0x800);

    /**
     * NONE is 0, so an AND test with it never matches.
     */
    public final int flag;

    RoomInfoField(int flag) {
        this.flag = flag;
    }
}
