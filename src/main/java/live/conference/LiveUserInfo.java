package live.conference;

/**
 * 直播间用户信息类
 */
public final class LiveUserInfo {
    /**
     * 用户 ID
     */
    public String userId;

    /**
     * 用户昵称
     */
    public String nickname;

    /**
     * 头像 URL
     */
    public String avatarUrl;

    /**
     * This is a plain public field; nothing in this class sets or checks it.
     */
    public String token;
}
