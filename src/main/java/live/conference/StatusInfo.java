package live.conference;

/**
 * 直播状态信息类
 */

public final class StatusInfo {
    /** 状态是否生效 */
    public boolean enabled;

    /** 数量 */
    public int count;

    /**
     * 操作结果描述
     */
    public String message;
}
