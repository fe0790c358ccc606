/*
 * Converts engine request and user objects into LiveUserInfo, copying the user ID, name and avatar
 * URL.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import app.util.UserInfo2
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.live.LiveUserInfo

internal fun TUIRoomDefine.Request.toLiveUserInfo(): LiveUserInfo {
    // Fills a default LiveUserInfo through setters instead of the constructor.
    return LiveUserInfo().apply {
        userID = this@toLiveUserInfo.userId
        userName = this@toLiveUserInfo.userName
        avatarURL = this@toLiveUserInfo.avatarUrl
    }
}

internal fun UserInfo2.toLiveUserInfo(): LiveUserInfo {
    return LiveUserInfo(
        userID = userId,
        userName = userName,
        avatarURL = avatarUrl
    )
}

internal object LiveUserInfoMapper {
    /**
     * A null user gives a default-constructed LiveUserInfo rather than null.
     */
    fun toLiveUserInfo(user: UserInfo2?): LiveUserInfo = user?.toLiveUserInfo() ?: LiveUserInfo()
    fun toLiveUserInfo(request: TUIRoomDefine.Request): LiveUserInfo = request.toLiveUserInfo()
}
