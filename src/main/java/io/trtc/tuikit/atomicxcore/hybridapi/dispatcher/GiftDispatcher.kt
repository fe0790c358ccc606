/*
 * Bridges one live room's gift data to the hybrid event emitter. dispatchCurrentState answers a
 * one-off query for the current usable gift list. startObserving does two things: it collects that
 * list on the main dispatcher as it changes, and it registers a listener that forwards each
 * received gift. stopObserving detaches that listener and clears the stored keys. In every payload
 * map, gift lists, gifts and users become JSON strings through sharedGson, while the live ID and
 * count go through unchanged; for example, three gifts arrive as count 3.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import io.trtc.tuikit.atomicxcore.api.gift.Gift
import io.trtc.tuikit.atomicxcore.api.gift.GiftListener
import io.trtc.tuikit.atomicxcore.api.gift.GiftStore
import io.trtc.tuikit.atomicxcore.api.live.LiveUserInfo
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridListenerKey
import io.trtc.tuikit.atomicxcore.hybridapi.json.sharedGson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// GiftStore dispatcher: handles gift state subscriptions and gift events
class GiftDispatcher(
    private val liveID: String,
    eventEmitter: EventEmitter,
) : Dispatcher(eventEmitter) {

    /**
     * Holds the listener added in startObserving so that stopObserving removes that same object;
     * null means no listener is currently registered.
     */
    private var eventListener: GiftListener? = null
    internal val baseKey = HybridListenerKey("state", "GiftStore", "", liveID, null)

    override fun dispatchCurrentState(key: HybridListenerKey) {
        val state = GiftStore.create(liveID).getGiftState()
        // Only the name usableGifts produces an event; any other key name is ignored and nothing
        // is sent.
        when (key.name) {
            "usableGifts" -> {
                dispatchEvent(key, mapOf("usableGifts" to sharedGson.toJson(state.usableGifts.value)))
            }
        }
    }

    override fun startObserving() {
        // start collect flow
        observerScope.launch(Dispatchers.Main) {
            GiftStore.create(liveID).getGiftState().usableGifts.collect { value ->
                dispatchEvent(baseKey.copy(name = "usableGifts"),
                    mapOf("usableGifts" to sharedGson.toJson(value)))
            }
        }

        val listener: GiftListener = object : GiftListener {
            override fun onReceiveGift(liveID: String, gift: Gift, count: Int, sender: LiveUserInfo) {
                dispatchEvent(baseKey.copy(type = "listener", name = "onReceiveGift"),
                    mapOf(
                        "liveID" to liveID,
                        "gift" to sharedGson.toJson(gift),
                        "count" to count,
                        "sender" to sharedGson.toJson(sender)
                    ))
            }
        }
        eventListener = listener
        GiftStore.create(liveID).addGiftListener(listener)
    }

    override fun stopObserving() {
        eventListener?.let {
            GiftStore.create(liveID).removeGiftListener(it)
            eventListener = null
        }
        // clear all identifiers
        keys.clear()
    }
}
