/*
 * Bridges one live room's audience list, audience count and audience events to the hybrid event
 * emitter. Queries return the current list or count. startObserving launches one collector per
 * state flow on the main dispatcher and registers a listener for joins, departures and message
 * disabling. stopObserving removes that listener and clears the stored keys. The list and each
 * user are sent as JSON strings made by sharedGson, while the count and the isDisable flag stay
 * raw values.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import io.trtc.tuikit.atomicxcore.api.live.LiveAudienceListener
import io.trtc.tuikit.atomicxcore.api.live.LiveAudienceStore
import io.trtc.tuikit.atomicxcore.api.live.LiveUserInfo
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridListenerKey
import io.trtc.tuikit.atomicxcore.hybridapi.json.sharedGson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// LiveAudienceStore dispatcher: handles audience state subscriptions and audience events
class LiveAudienceDispatcher(
    private val liveID: String,
    eventEmitter: EventEmitter,
) : Dispatcher(eventEmitter) {

    private var eventListener: LiveAudienceListener? = null
    internal val baseKey = HybridListenerKey("state", "LiveAudienceStore", "", liveID, null)

    override fun dispatchCurrentState(key: HybridListenerKey) {
        val state = LiveAudienceStore.create(liveID).liveAudienceState
        // Two names are answered: audienceList as a JSON string and audienceCount as a raw value;
        // any other name sends nothing.
        when (key.name) {
            "audienceList" -> {
                dispatchEvent(key, mapOf("audienceList" to sharedGson.toJson(state.audienceList.value)))
            }
            "audienceCount" -> {
                dispatchEvent(key, mapOf("audienceCount" to state.audienceCount.value))
            }
        }
    }

    override fun startObserving() {
        // start collect flow
        observerScope.launch(Dispatchers.Main) {
            LiveAudienceStore.create(liveID).liveAudienceState.audienceList.collect { value ->
                dispatchEvent(baseKey.copy(name = "audienceList"),
                    mapOf("audienceList" to sharedGson.toJson(value)))
            }
        }
        // A separate coroutine per flow is needed because collect suspends until its flow ends, so
        // a second collect placed in the first block would not start while the first one runs.
        observerScope.launch(Dispatchers.Main) {
            LiveAudienceStore.create(liveID).liveAudienceState.audienceCount.collect { value ->
                dispatchEvent(baseKey.copy(name = "audienceCount"),
                    mapOf("audienceCount" to value))
            }
        }

        val listener: LiveAudienceListener = object : LiveAudienceListener() {
            override fun onAudienceJoined(audience: LiveUserInfo) {
                dispatchEvent(baseKey.copy(type = "listener", name = "onAudienceJoined"),
                    mapOf("audience" to sharedGson.toJson(audience)))
            }

            override fun onAudienceLeft(audience: LiveUserInfo) {
                dispatchEvent(baseKey.copy(type = "listener", name = "onAudienceLeft"),
                    mapOf("audience" to sharedGson.toJson(audience)))
            }

            // One event name carries both values of isDisable, which is forwarded as a raw boolean
            // next to the audience JSON.
            override fun onAudienceMessageDisabled(audience: LiveUserInfo, isDisable: Boolean) {
                dispatchEvent(baseKey.copy(type = "listener", name = "onAudienceMessageDisabled"),
                    mapOf(
                        "audience" to sharedGson.toJson(audience),
                        "isDisable" to isDisable
                    ))
            }
        }
        eventListener = listener
        LiveAudienceStore.create(liveID).addLiveAudienceListener(listener)
    }

    override fun stopObserving() {
        eventListener?.let {
            LiveAudienceStore.create(liveID).removeLiveAudienceListener(it)
            eventListener = null
        }
        // clear all identifiers
        keys.clear()
    }
}
