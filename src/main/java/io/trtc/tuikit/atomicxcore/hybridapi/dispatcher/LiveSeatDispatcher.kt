/*
 * Bridges one live room's seat store to the hybrid layer by turning seat-state values and admin
 * device events into keyed events passed to dispatchEvent. dispatchCurrentState answers a one-off
 * request for the current seatList, canvas or speakingUsers value, serialized to JSON with
 * sharedGson. startObserving launches a Main-dispatcher collector for each of those three flows
 * and registers a listener for admin camera and microphone actions. Every event key is a copy of
 * baseKey. stopObserving unregisters that listener and clears keys, so startObserving must run
 * first for there to be a listener to remove.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import io.trtc.tuikit.atomicxcore.api.live.DeviceControlPolicy
import io.trtc.tuikit.atomicxcore.api.live.LiveSeatListener
import io.trtc.tuikit.atomicxcore.api.live.LiveSeatStore
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridListenerKey
import io.trtc.tuikit.atomicxcore.hybridapi.json.sharedGson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LiveSeatDispatcher(private val liveID: String, eventEmitter: EventEmitter) :
    Dispatcher(eventEmitter) {
    // Template key; state and listener events copy it with their own type and name.
    private val baseKey = HybridListenerKey("state", "LiveSeatStore", "", liveID, null)
    /**
     * Holds the listener registered by startObserving so stopObserving can remove that same
     * instance; null while none is registered.
     */
    private var eventListener: LiveSeatListener? = null

    override fun dispatchCurrentState(key: HybridListenerKey) {
        val state = LiveSeatStore.create(liveID).liveSeatState
        // Names other than these three dispatch nothing, and the payload key always equals the
        // requested name, e.g. "canvas" yields a map with the single entry "canvas".
        when (key.name) {
            "seatList" -> dispatchEvent(
                key, mapOf("seatList" to sharedGson.toJson(state.seatList.value))
            )

            "canvas" -> dispatchEvent(
                key, mapOf("canvas" to sharedGson.toJson(state.canvas.value))
            )

            "speakingUsers" -> dispatchEvent(
                key,
                mapOf("speakingUsers" to sharedGson.toJson(state.speakingUsers.value))
            )
        }
    }

    override fun startObserving() {
        // Each flow gets its own coroutine because collect suspends while it keeps receiving
        // values, so one coroutine could not follow all three flows.
        observerScope.launch(Dispatchers.Main) {
            LiveSeatStore.create(liveID).liveSeatState.seatList.collect { value ->
                dispatchEvent(
                    baseKey.copy(name = "seatList"),
                    mapOf("seatList" to sharedGson.toJson(value))
                )
            }
        }
        observerScope.launch(Dispatchers.Main) {
            LiveSeatStore.create(liveID).liveSeatState.canvas.collect { value ->
                dispatchEvent(
                    baseKey.copy(name = "canvas"),
                    mapOf("canvas" to sharedGson.toJson(value))
                )
            }
        }
        observerScope.launch(Dispatchers.Main) {
            LiveSeatStore.create(liveID).liveSeatState.speakingUsers.collect { value ->
                dispatchEvent(
                    baseKey.copy(name = "speakingUsers"),
                    mapOf("speakingUsers" to sharedGson.toJson(value))
                )
            }
        }
        // Admin events reuse baseKey with type "listener"; the two open events carry policy.value
        // under "policy", and the two close events send an empty payload.
        val listener = object : LiveSeatListener() {
            override fun onLocalCameraClosedByAdmin() {
                dispatchEvent(baseKey.copy(type = "listener", name = "onLocalCameraClosedByAdmin"), emptyMap())
            }
            override fun onLocalCameraOpenedByAdmin(policy: DeviceControlPolicy) {
                dispatchEvent(baseKey.copy(type = "listener", name = "onLocalCameraOpenedByAdmin"), mapOf("policy" to policy.value))
            }
            override fun onLocalMicrophoneClosedByAdmin() {
                dispatchEvent(baseKey.copy(type = "listener", name = "onLocalMicrophoneClosedByAdmin"), emptyMap())
            }
            override fun onLocalMicrophoneOpenedByAdmin(policy: DeviceControlPolicy) {
                dispatchEvent(baseKey.copy(type = "listener", name = "onLocalMicrophoneOpenedByAdmin"), mapOf("policy" to policy.value))
            }
        }
        // Stored before registration so stopObserving can find the instance to remove.
        eventListener = listener
        LiveSeatStore.create(liveID).addLiveSeatEventListener(listener)
    }

    override fun stopObserving() {
        eventListener?.let {
            LiveSeatStore.create(liveID).removeLiveSeatEventListener(it)
            eventListener = null
        }
        // Runs even when no listener was registered.
        keys.clear()
    }
}
