/*
 * Relays one live room's summary data to the hybrid layer as JSON under the name "summaryData".
 * This happens either on request through dispatchCurrentState, or on each emission once
 * startObserving has launched its Main-dispatcher collector.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import io.trtc.tuikit.atomicxcore.api.live.LiveSummaryStore
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridListenerKey
import io.trtc.tuikit.atomicxcore.hybridapi.json.sharedGson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LiveSummaryDispatcher(private val liveID: String, eventEmitter: EventEmitter) :
    Dispatcher(eventEmitter) {
    // Template key; state events copy it with their own name.
    private val baseKey = HybridListenerKey("state", "LiveSummaryStore", "", liveID, null)

    override fun dispatchCurrentState(key: HybridListenerKey) {
        val state = LiveSummaryStore.create(liveID).liveSummaryState
        // Any other requested name dispatches nothing.
        if (key.name == "summaryData") {
            dispatchEvent(
                key,
                mapOf("summaryData" to sharedGson.toJson(state.summaryData.value))
            )
        }
    }

    override fun startObserving() {
        observerScope.launch(Dispatchers.Main) {
            LiveSummaryStore.create(liveID).liveSummaryState.summaryData.collect { value ->
                dispatchEvent(
                    baseKey.copy(name = "summaryData"),
                    mapOf("summaryData" to sharedGson.toJson(value))
                )
            }
        }
    }

    /**
     * No store listener is registered in this class, so stopping only clears keys.
     */
    override fun stopObserving() {
        keys.clear()
    }
}
