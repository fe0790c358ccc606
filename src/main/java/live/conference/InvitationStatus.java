package live.conference;

/**
 * Ordinals follow declaration order; add any new state at the end.
 */
public enum InvitationStatus {
    /** invitation 创建后初始状态 */
    NONE,

    /** 正在邀请中 */
    PENDING,

    /** 邀请超时 */
    TIMEOUT,

    /** 被邀请人接受 */
    ACCEPTED,

    /** 被邀请人拒绝 */
    REJECTED
}
