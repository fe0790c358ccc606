package io.trtc.tuikit.atomicxcore.api.message

import io.trtc.tuikit.atomicxcore.api.login.UserProfile

/**
 * One reaction (emoji) on a message, how many gave it and some of them.
 */
data class MessageReaction(
    var reactionID: String = "",
    var totalUserCount: Int = 0,
    var partialUserList: List<UserProfile> = emptyList(),
    var reactedByMyself: Boolean = false
)
