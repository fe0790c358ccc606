package live.conference;

/**
 * 发送连线邀请结果
 */
public enum InvitationResult {
    /** 发送成功 */
    SUCCESS,
    /** 重复发送 */
    ALREADY_IN_INVITATION_LIST,
    /** 对方已在房间中 */
    ALREADY_IN_CONFERENCE
}
