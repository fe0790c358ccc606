/*
 * Carries one received-like event (room ID, count and sender) and replays it to whatever
 * LikeListener invoke is given.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.live.LikeListener
import io.trtc.tuikit.atomicxcore.api.live.LiveUserInfo

internal class LikeReceivedNotifier(
    private val roomId: String,
    private val likeCount: Long,
    private val senderInfo: LiveUserInfo
): (LikeListener) -> Unit {
    override fun invoke(listener: LikeListener) {
        listener.onReceiveLikesMessage(roomId, likeCount, senderInfo)
    }
}
