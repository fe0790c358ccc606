package io.trtc.tuikit.atomicxcore.api.live

/**
 * A user of a live room.
 */
data class LiveUserInfo(
    var userID: String = "",
    var userName: String = "",
    var avatarURL: String = ""
)
