/*
 * Bridges one live room's like count to the hybrid event emitter. A query returns the current
 * total, and startObserving does two things: it streams every change of that total on the main
 * dispatcher, and it forwards each likes message through a listener. stopObserving removes the
 * listener and clears the stored keys. The sender is turned into a JSON string by sharedGson, but
 * the like totals go into the payload as raw numbers rather than JSON.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import io.trtc.tuikit.atomicxcore.api.live.LikeListener
import io.trtc.tuikit.atomicxcore.api.live.LikeStore
import io.trtc.tuikit.atomicxcore.api.live.LiveUserInfo
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridListenerKey
import io.trtc.tuikit.atomicxcore.hybridapi.json.sharedGson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// LikeStore dispatcher: handles like state subscriptions and like events
class LikeDispatcher(
    private val liveID: String,
    eventEmitter: EventEmitter,
) : Dispatcher(eventEmitter) {

    private var eventListener: LikeListener? = null
    internal val baseKey = HybridListenerKey("state", "LikeStore", "", liveID, null)

    override fun dispatchCurrentState(key: HybridListenerKey) {
        val state = LikeStore.create(liveID).likeState
        // Only totalLikeCount is answered; any other key name sends nothing.
        when (key.name) {
            "totalLikeCount" -> {
                dispatchEvent(key, mapOf("totalLikeCount" to state.totalLikeCount.value))
            }
        }
    }

    override fun startObserving() {
        // start collect flow
        observerScope.launch(Dispatchers.Main) {
            LikeStore.create(liveID).likeState.totalLikeCount.collect { value ->
                dispatchEvent(baseKey.copy(name = "totalLikeCount"),
                    mapOf("totalLikeCount" to value))
            }
        }

        val listener: LikeListener = object : LikeListener() {
            override fun onReceiveLikesMessage(liveID: String, totalLikesReceived: Long, sender: LiveUserInfo) {
                // Listener events reuse baseKey with type switched to listener, which keeps them
                // apart from state events keyed by type state; for example, a message with 42
                // likes arrives as totalLikesReceived 42 under the name onReceiveLikesMessage.
                dispatchEvent(baseKey.copy(type = "listener", name = "onReceiveLikesMessage"),
                    mapOf(
                        "liveID" to liveID,
                        "totalLikesReceived" to totalLikesReceived,
                        "sender" to sharedGson.toJson(sender)
                    ))
            }
        }
        eventListener = listener
        LikeStore.create(liveID).addLikeListener(listener)
    }

    override fun stopObserving() {
        eventListener?.let {
            LikeStore.create(liveID).removeLikeListener(it)
            eventListener = null
        }
        // clear all identifiers
        keys.clear()
    }
}
