/*
 * Implements the gift store for one live room. Gift requests go to the engine's gift manager with
 * this store's liveID, and the engine's replies come back through RefreshGiftsCallback and
 * SendGiftCallback. The usable gift list is kept in usableGifts, which backs the returned
 * GiftState. Incoming gift messages reach listeners through messageListener and listenerRegistry.
 * beforeEnterRoom registers messageListener with the engine, and leaveRoom clears the listeners
 * and unregisters it.
 */
package io.trtc.tuikit.atomicxcore.impl.gift

import com.tencent.cloud.tuikit.engine.extension.TUILiveGiftManager
import com.tencent.cloud.tuikit.engine.extension.internal.TUILiveGiftManagerImpl
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.gift.Gift
import io.trtc.tuikit.atomicxcore.api.gift.GiftListener
import io.trtc.tuikit.atomicxcore.api.gift.GiftState
import io.trtc.tuikit.atomicxcore.api.gift.GiftStore
import io.trtc.tuikit.atomicxcore.api.live.LiveInfo
import io.trtc.tuikit.atomicxcore.api.view.LoggerFactory
import io.trtc.tuikit.atomicxcore.impl.common.ListenerRegistry
import io.trtc.tuikit.atomicxcore.impl.live.LiveRoomLifecycle
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONException
import org.json.JSONObject
import app.room.engine.RoomEngineManager

internal class GiftStoreImpl(private val liveID: String) : GiftStore(), LiveRoomLifecycle {

    /**
     * Written by RefreshGiftsCallback on success, and stays empty until the first refresh
     * succeeds.
     */
    val usableGifts = MutableStateFlow<List<Gift>>(emptyList())
    val logger = LoggerFactory.getLogger("GiftStoreImpl", "file", "AtomicXCore-Live", "GiftStoreImpl")
    val listenerRegistry = ListenerRegistry<GiftListener>()
    /**
     * Is handed the usableGifts flow itself, not a copy of its list.
     */
    private val giftState = GiftState(usableGifts)
    val messageListener = GiftMessageHandler(this)
    /**
     * The engine value is cast to TUILiveGiftManager at construction, so creating the store throws
     * ClassCastException if the value is another type.
     */
    val engine = RoomEngineManager.getInstance().getStateValue(6) as TUILiveGiftManager

    /**
     * Gift state
     */
    override fun getGiftState(): GiftState = giftState

    /**
     * Refresh gift available list
     *
     * @param completion Completion callback
     */
    override fun refreshUsableGifts(completion: CompletionHandler?) {
        logger.log(0, "API: refreshUsableGifts called with liveID=$liveID")
        val callback = RefreshGiftsCallback(this, completion)
        // Each engine call casts to TUILiveGiftManagerImpl and throws ClassCastException for any
        // other implementation.
        val impl = engine as TUILiveGiftManagerImpl
        impl.c.post { impl.getGiftList(liveID, callback) }
    }

    /**
     * Send gift
     *
     * @param giftID   Gift ID
     * @param count    Gift quantity
     * @param completion Completion callback
     */
    override fun sendGift(giftID: String, count: Int, completion: CompletionHandler?) {
        logger.log(0, "API: sendGift called with giftID=$giftID, count=$count")
        val callback = SendGiftCallback(this, completion)
        val impl = engine as TUILiveGiftManagerImpl
        impl.c.post { impl.sendGift(liveID, giftID, count, callback) }
    }

    /**
     * Add gift event listener
     *
     * @param listener Listener
     */
    override fun addGiftListener(listener: GiftListener) {
        listenerRegistry.add(listener)
    }

    /**
     * Remove gift event listener
     *
     * @param listener Listener
     */
    override fun removeGiftListener(listener: GiftListener) {
        listenerRegistry.remove(listener)
    }

    override fun setLanguage(language: String) {
        GiftLogger.log("setCurrentLanguage:", language, logger, "message", 0)
        try {
            // Builds {"api":"setCurrentLanguage","params":{"language":language}} and passes its
            // string form to RoomEngineManager.getUserSig with a null second argument.
            val params = JSONObject().apply {
                put("language", language)
            }
            val api = JSONObject().apply {
                put("api", "setCurrentLanguage")
                put("params", params)
            }
            val jsonStr = api.toString()
            RoomEngineManager.getInstance().getUserSig(jsonStr, null)
        } catch (e: JSONException) {
            // On JSONException the language is not sent, and only the failure is logged.
            logger.log(2, "setCurrentLanguage failed:${e.localizedMessage}")
        }
    }

    override fun beforeEnterRoom(liveID: String) {
        // The liveID parameter only feeds the log, because the engine calls always use the
        // constructor's liveID.
        GiftLogger.log("API: beforeEnterRoom called with liveID=", liveID, logger, "message", 0)
        val impl = engine as TUILiveGiftManagerImpl
        impl.c.post { impl.addObserver(messageListener) }
    }

    override fun afterEnterRoom(liveInfo: LiveInfo) {
        logger.log(0, "API: afterEnterRoom called with liveInfo=$liveInfo")
    }

    override fun leaveRoom(liveID: String) {
        GiftLogger.log("API: leaveRoom called with liveID=", liveID, logger, "message", 0)
        // Listeners are cleared before the engine observer is removed, so a gift message handled
        // after this point reaches no listener.
        listenerRegistry.listeners.removeAll { true }
        val impl = engine as TUILiveGiftManagerImpl
        impl.c.post { impl.removeObserver(messageListener) }
    }

}
