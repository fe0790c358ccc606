package live.conference;

import app.room.ErrorCode;

/**
 * 房间基础信息回调
 */

public interface RoomInfoCallback {
    /**
     * 成功回调
     *
     * @param roomInfo 房间基础信息
     */
    void onSuccess(LiveRoomInfo roomInfo);

    /**
     * 失败回调
     *
     * @param code 错误码
     */
    void onError(ErrorCode code, String message);
}
