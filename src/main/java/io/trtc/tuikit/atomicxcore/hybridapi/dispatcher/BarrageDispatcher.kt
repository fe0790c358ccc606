/*
 * Pushes one live room's barrage message list to hybrid listeners as a JSON string. The list is
 * sent on request through dispatchCurrentState and on every change through the single main-thread
 * collector that startObserving launches.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import io.trtc.tuikit.atomicxcore.api.barrage.BarrageStore
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridListenerKey
import io.trtc.tuikit.atomicxcore.hybridapi.json.sharedGson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * BarrageDispatcher
 * Observes BarrageStore.create(liveID).barrageState.messageList StateFlow and dispatches events.
 */
class BarrageDispatcher(
    private val liveID: String,
    eventEmitter: EventEmitter
) : Dispatcher(eventEmitter) {
    /**
     * The live ID is part of the key, so events from this dispatcher are tied to its own room.
     */
    private val baseKey = HybridListenerKey(
        "state",
        "BarrageStore",
        "",
        liveID,
        null
    )

    override fun dispatchCurrentState(key: HybridListenerKey) {
        val state = BarrageStore.create(liveID).barrageState
        if (key.name == "messageList") {
            // Only the name messageList is answered; the list is sent as a JSON string from
            // sharedGson, not as a structured value.
            dispatchEvent(key, mapOf("messageList" to sharedGson.toJson(state.messageList.value)))
        }
    }

    override fun startObserving() {
        observerScope.launch(Dispatchers.Main) {
            // Collecting a StateFlow emits the current list at once, so listeners get an initial
            // snapshot as soon as observing starts.
            BarrageStore.create(liveID).barrageState.messageList.collect { messageList ->
                val key = baseKey.copy(name = "messageList")
                dispatchEvent(key, mapOf("messageList" to sharedGson.toJson(messageList)))
            }
        }
    }

    override fun stopObserving() {
        keys.clear()
    }
}
