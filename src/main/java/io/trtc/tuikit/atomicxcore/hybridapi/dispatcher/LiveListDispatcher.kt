/*
 * Connects the shared LiveListStore to a hybrid layer. startObserving collects three state flows
 * on the main dispatcher and registers a listener, and each change goes through dispatchEvent
 * under a key copied from baseKey with the field or callback name. The live list and current live
 * are serialized to JSON with sharedGson, while the cursor is passed as is. stopObserving removes
 * the listener, and dispatchCurrentState sends the present value of one named state field on
 * demand.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import io.trtc.tuikit.atomicxcore.api.live.LiveEndedReason
import io.trtc.tuikit.atomicxcore.api.live.LiveKickedOutReason
import io.trtc.tuikit.atomicxcore.api.live.LiveListListener
import io.trtc.tuikit.atomicxcore.api.live.LiveListStore
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridListenerKey
import io.trtc.tuikit.atomicxcore.hybridapi.json.sharedGson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveListDispatcher(
    eventEmitter: EventEmitter
) : Dispatcher(eventEmitter) {
    /**
     * Keeps the registered listener so stopObserving can remove that same instance; it is null
     * while none is registered.
     */
    private var eventListener: LiveListListener? = null

    // Template key for events of this store; copied per state field or listener callback
    val baseKey = HybridListenerKey("state", "LiveListStore", "", null, null)

    override fun startObserving() {
        // Each flow gets its own coroutine because collect suspends while the flow is active, so a
        // single coroutine could not reach the next flow.
        observerScope.launch(Dispatchers.Main) {
            LiveListStore.shared().liveState.liveList.collect { value ->
                dispatchEvent(
                    baseKey.copy(name = "liveList"),
                    mapOf("liveList" to sharedGson.toJson(value))
                )
            }
        }
        observerScope.launch(Dispatchers.Main) {
            LiveListStore.shared().liveState.liveListCursor.collect { value ->
                dispatchEvent(
                    baseKey.copy(name = "liveListCursor"),
                    mapOf("liveListCursor" to value)
                )
            }
        }
        observerScope.launch(Dispatchers.Main) {
            LiveListStore.shared().liveState.currentLive.collect { value ->
                dispatchEvent(
                    baseKey.copy(name = "currentLive"),
                    mapOf("currentLive" to sharedGson.toJson(value))
                )
            }
        }

        // Callbacks use type "listener" instead of "state" and send the enum's value, not the
        // enum; for example, onLiveEnded sends the keys liveID, reason and message.
        eventListener = object : LiveListListener() {
            override fun onKickedOutOfLive(liveID: String, reason: LiveKickedOutReason, message: String) {
                dispatchEvent(
                    baseKey.copy(type = "listener", name = "onKickedOutOfLive"),
                    mapOf("liveID" to liveID, "reason" to reason.value, "message" to message)
                )
            }

            override fun onLiveEnded(liveID: String, reason: LiveEndedReason, message: String) {
                dispatchEvent(
                    baseKey.copy(type = "listener", name = "onLiveEnded"),
                    mapOf("liveID" to liveID, "reason" to reason.value, "message" to message)
                )
            }
        }.also { LiveListStore.shared().addLiveListListener(it) }
    }

    override fun stopObserving() {
        keys.clear()
        // Unregistering is skipped when no listener is held, so a second call, or a call before
        // startObserving, leaves the store untouched.
        eventListener?.let {
            LiveListStore.shared().removeLiveListListener(it)
            eventListener = null
        }
    }

    override fun dispatchCurrentState(key: HybridListenerKey) {
        val state = LiveListStore.shared().liveState
        // Any other name, such as a listener callback name, matches no branch and sends nothing.
        when (key.name) {
            "liveList" -> dispatchEvent(key, mapOf("liveList" to sharedGson.toJson(state.liveList.value)))
            "liveListCursor" -> dispatchEvent(key, mapOf("liveListCursor" to state.liveListCursor.value))
            "currentLive" -> dispatchEvent(key, mapOf("currentLive" to sharedGson.toJson(state.currentLive.value)))
        }
    }
}
