package live.conference;

/**
 * 直播间进入结果枚举类
 */

public enum RoomEnterResult {

    /** 未知结果 */
    UNKNOWN(-1),

    /** 成功 */
    SUCCESS(0),

    /** 房间不存在 */
    ROOM_NOT_EXISTS(1),

    /** 连接中 */
    CONNECTING(2),

    /** 连接其他房间 */
    CONNECTING_OTHER_ROOM(3),

    /** 房间满员 */
    CONNECTION_FULL(4),

    /** 需要重试 */
    RETRY(5),

    /** 进入房间和本地房间不匹配 */
    ROOM_MISMATCH(6);

    /**
     * Codes start at -1 for UNKNOWN, so each code is its ordinal minus one; SUCCESS is 0.
     */
    public final int code;

    RoomEnterResult(int code) {
        this.code = code;
    }
}
