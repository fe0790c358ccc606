package io.trtc.tuikit.atomicxcore.api.live

/**
 * The "= Unit" body makes this a no-op unless overridden. totalLikeCount is the room's running
 * total as a Long.
 */
abstract class LikeListener {
    /**
     * Receive the event callback of the like message
     *
     * @param liveID The room ID that received the like message
     * @param totalLikeCount The total likes count
     * @param sender The user information who sent the like message
     */
    open fun onReceiveLikesMessage(liveID: String, totalLikeCount: Long, sender: LiveUserInfo) = Unit
}
