package io.trtc.tuikit.atomicxcore.impl.live

import B6.u_2
import live.conference.B_2

internal class LikeListenerImpl(private val store: LikeStoreImpl) : B_2() {

    override fun onReceiveLikesMessage(roomID: String, likeCount: Long, sender: u_2) {
        // Overwrites rather than adds, and runs before listeners so likeState is already current.
        store.likeCountFlow.value = likeCount
        val senderInfo = sender.toLiveUserInfo()
        store.logger.info("Listener: onReceiveLikesMessage called")
        store.likeListeners.notifyListeners(LikeReceivedNotifier(roomID, likeCount, senderInfo))
    }
}
