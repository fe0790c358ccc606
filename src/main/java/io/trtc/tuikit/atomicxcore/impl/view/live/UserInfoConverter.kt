/*
 * Maps a live user's ID, name and avatar URL onto a new UserInfo2, returning a fresh object on
 * every call.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import app.util.UserInfo2
import io.trtc.tuikit.atomicxcore.api.live.LiveUserInfo

object UserInfoConverter {
    fun toUserInfo(liveUserInfo: LiveUserInfo): UserInfo2 {
        return UserInfo2().apply {
            userId = liveUserInfo.userID
            userName = liveUserInfo.userName
            avatarUrl = liveUserInfo.avatarURL
        }
    }
}
