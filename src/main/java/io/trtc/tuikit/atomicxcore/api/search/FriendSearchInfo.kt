package io.trtc.tuikit.atomicxcore.api.search

import io.trtc.tuikit.atomicxcore.api.login.UserProfile

/**
 * A found friend with the remark, time added and custom data of the friendship.
 */
data class FriendSearchInfo(
    val userID: String,
    val remark: String?,
    val addTime: Long,
    val customInfo: HashMap<*, *>?,
    val userProfile: UserProfile
)
