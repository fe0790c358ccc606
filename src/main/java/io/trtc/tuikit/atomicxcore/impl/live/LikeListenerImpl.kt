/*
 * Takes engine like messages, writes the count into the store's flow and notifies its
 * LikeListeners.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import app.util.UserInfo2
import live.conference.LiveInteractionListener

internal class LikeListenerImpl(private val store: LikeStoreImpl) : LiveInteractionListener() {

    override fun onReceiveLikesMessage(roomID: String, likeCount: Long, sender: UserInfo2) {
        // The count is replaced, not added to: a message carrying 42 sets the flow to 42.
        store.likeCountFlow.value = likeCount
        val senderInfo = sender.toLiveUserInfo()
        store.logger.info("Listener: onReceiveLikesMessage called")
        store.likeListeners.notifyListeners(LikeReceivedNotifier(roomID, likeCount, senderInfo))
    }
}
