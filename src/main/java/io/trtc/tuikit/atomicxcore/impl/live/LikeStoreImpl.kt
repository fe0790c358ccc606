/*
 * Keeps a live room's like count and like listeners, and sends likes through the engine's gift
 * manager. beforeEnterRoom registers LikeListenerImpl as a gift-manager observer, which then
 * updates likeCountFlow and notifies likeListeners. leaveRoom drops listeners and removes that
 * observer, so the two calls must bracket the room session. sendLike always targets the
 * constructor's liveID and reports its result through SendLikeCallback.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import com.tencent.cloud.tuikit.engine.extension.TUILiveGiftManager
import com.tencent.cloud.tuikit.engine.extension.internal.TUILiveGiftManagerImpl
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.LikeListener
import io.trtc.tuikit.atomicxcore.api.live.LikeState
import io.trtc.tuikit.atomicxcore.api.live.LikeStore
import io.trtc.tuikit.atomicxcore.api.live.LiveInfo
import io.trtc.tuikit.atomicxcore.api.view.LoggerFactory
import io.trtc.tuikit.atomicxcore.impl.common.ListenerDisposer
import io.trtc.tuikit.atomicxcore.impl.common.ListenerRegistry
import kotlinx.coroutines.flow.MutableStateFlow
import app.room.engine.RoomEngineManager

internal class LikeStoreImpl(private val liveID: String) : LikeStore(), LiveRoomLifecycle {

    internal val likeCountFlow = MutableStateFlow(0L)
    internal val logger = LoggerFactory.getLogger("AtomicXCore-Live", "LikeStoreImpl")
    internal val likeListeners = ListenerRegistry<LikeListener>()
    internal val likeListener = LikeListenerImpl(this)
    /**
     * Fetched with getStateValue(6) and cast; every use below casts again to
     * TUILiveGiftManagerImpl, which throws ClassCastException if the engine returns another type.
     */
    private val giftManager = RoomEngineManager.getInstance().getStateValue(6) as TUILiveGiftManager

    /**
     * Backed by likeCountFlow, which starts at 0 until the first like message arrives.
     */
    override val likeState = LikeState(likeCountFlow)

    override fun addLikeListener(listener: LikeListener) {
        logger.info("API: addLikeListener called with listener=$listener")
        likeListeners.add(listener)
    }

    override fun removeLikeListener(listener: LikeListener) {
        logger.info("API: removeLikeListener called with listener=$listener")
        likeListeners.remove(listener)
    }

    /**
     * A null completionHandler is allowed; the result is then only logged.
     */
    override fun sendLike(count: Int, completionHandler: CompletionHandler?) {
        logger.info("API: sendLike called with count=$count")
        val impl = giftManager as TUILiveGiftManagerImpl
        impl.c.post { impl.sendLike(liveID, count, SendLikeCallback(this, completionHandler)) }
    }

    override fun beforeEnterRoom(liveID: String) {
        logger.info("API: beforeEnterRoom called with liveID=$liveID")
        val impl = giftManager as TUILiveGiftManagerImpl
        impl.c.post { impl.addObserver(likeListener) }
    }

    override fun afterEnterRoom(liveInfo: LiveInfo) {
        logger.info("API: afterEnterRoom called with liveID=${liveInfo.liveID}")
    }

    /**
     * The liveID argument is only logged; the observer removed is the same likeListener added in
     * beforeEnterRoom.
     */
    override fun leaveRoom(liveID: String) {
        logger.info("API: leaveRoom called with liveID=$liveID")
        likeListeners.listeners.removeAll(ListenerDisposer)
        val impl = giftManager as TUILiveGiftManagerImpl
        impl.c.post { impl.removeObserver(likeListener) }
    }
}
