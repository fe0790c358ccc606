package io.trtc.tuikit.atomicxcore.impl.view.live

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.live.LiveUserInfo

object UserInfoConverter {
    /**
     * Only ID, name and avatar are copied. Every other UserInfo field keeps its default.
     */
    fun toUserInfo(liveUserInfo: LiveUserInfo): TUIRoomDefine.UserInfo {
        return TUIRoomDefine.UserInfo().apply {
            a = liveUserInfo.userID
            b = liveUserInfo.userName
            c = liveUserInfo.avatarURL
        }
    }
}
