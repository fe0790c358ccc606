package live.conference;

import app.room.ErrorCode;

/**
 * 直播间业务回调类
 */

public interface StatisticsCallback {
    /**
     * 成功回调
     *
     * @param statistics 统计数据类
     */
    void onSuccess(StopLiveStatistics statistics);

    /**
     * 失败回调
     */
    void onError(ErrorCode code, String message);
}
