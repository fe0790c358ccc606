package live.conference;

import app.util.UserInfo2;

/**
 * 直播间互动监听类
 */

public abstract class LiveInteractionListener {


    /**
     * 收到礼物消息
     * @param roomId  房间ID
     * @param giftInfo  礼物信息
     * @param quantity  此次礼物数量
     * @param sender   礼物发送者信息
     */
    public void onReceiveGiftMessage(String roomId, GiftInfo giftInfo, long quantity, UserInfo2 sender) {
    }

    /**
     * 礼物收发数量变化
     * @param roomId  房间ID
     * @param giftsSent  直播间总收礼数量
     * @param giftCoins  直播间总礼物值
     * @param uniqueSendersCount 直播间送礼人数
     */
    public void onGiftCountChanged(String roomId, long giftsSent, long giftCoins, long uniqueSendersCount) {
    }

    /**
     * 收到点赞消息
     *
     * @param roomId         该点赞消息所属对应的房间ID
     * @param likesCount     点赞次数
     * @param sender         点赞发送者信息
     */
    public void onReceiveLikesMessage(String roomId, long likesCount, UserInfo2 sender) {
    }
}
