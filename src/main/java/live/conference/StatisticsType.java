package live.conference;

/**
 *  直播间统计类型枚举类
 */
public enum StatisticsType {
    /** 未指定 */
    NONE,
    /** 总观看用户数 */
    TOTAL_VIEWERS,
    /** 总收发礼物数 */
    TOTAL_GIFTS_SENT,
    /** 总礼物值 */
    TOTAL_GIFT_COINS,
    /** 送礼用户数 */
    TOTAL_UNIQUE_GIFT_SENDERS,
    /** 总点赞数 */
    TOTAL_LIKES_RECEIVED,
    /** 直播间消息数量 */
    TOTAL_MESSAGE_COUNT
}
