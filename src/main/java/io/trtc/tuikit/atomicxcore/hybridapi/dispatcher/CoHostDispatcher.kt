/*
 * Bridges the co-host store of one live room to the hybrid layer: while any key is subscribed, it
 * collects four state flows and a CoHostListener and turns each change or callback into an event.
 * SeatUserInfo objects and lists go out as JSON strings from sharedGson, and a missing applicant
 * or invitee is sent as the text "null". dispatchCurrentState sends a one-off snapshot to a newly
 * added key. startObserving wires the flows and the listener into the base class's observer scope,
 * and stopObserving detaches the listener and drops all keys.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import io.trtc.tuikit.atomicxcore.api.live.CoHostListener
import io.trtc.tuikit.atomicxcore.api.live.CoHostStore
import io.trtc.tuikit.atomicxcore.api.live.SeatUserInfo
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridListenerKey
import io.trtc.tuikit.atomicxcore.hybridapi.json.sharedGson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CoHostDispatcher(
    private val liveID: String,
    eventEmitter: EventEmitter
) : Dispatcher(eventEmitter) {

    /**
     * Holds the registered listener so stopObserving can remove that same object; null while not
     * observing.
     */
    private var eventListener: CoHostListener? = null
    /**
     * Template for outgoing keys: each event copies it with its own name, and callbacks also set
     * type to "listener". dispatchEvent compares name and roomID only, so type does not take part
     * in matching.
     */
    private val baseKey = HybridListenerKey("state", "CoHostStore", "", liveID, null)

    override fun dispatchCurrentState(key: HybridListenerKey) {
        val state = CoHostStore.create(liveID).coHostState
        // Sends only the value named by the key; any other name sends nothing.
        when (key.name) {
            "coHostStatus" -> dispatchEvent(key, mapOf("coHostStatus" to state.coHostStatus.value.value))
            "connected" -> dispatchEvent(key, mapOf("connected" to sharedGson.toJson(state.connected.value)))
            "invitees" -> dispatchEvent(key, mapOf("invitees" to sharedGson.toJson(state.invitees.value)))
            "applicant" -> dispatchEvent(key, mapOf("applicant" to (state.applicant.value?.let { sharedGson.toJson(it) } ?: "null")))
            else -> {}
        }
    }

    override fun startObserving() {
        observerScope.launch(Dispatchers.Main) {
            // Sends the status's inner value, the same field the snapshot in dispatchCurrentState
            // uses.
            CoHostStore.create(liveID).coHostState.coHostStatus.collect { status -> dispatchEvent(baseKey.copy(name = "coHostStatus"), mapOf("coHostStatus" to status.value)) }
        }
        observerScope.launch(Dispatchers.Main) {
            CoHostStore.create(liveID).coHostState.connected.collect { connected -> dispatchEvent(baseKey.copy(name = "connected"), mapOf("connected" to sharedGson.toJson(connected))) }
        }
        observerScope.launch(Dispatchers.Main) {
            CoHostStore.create(liveID).coHostState.invitees.collect { invitees -> dispatchEvent(baseKey.copy(name = "invitees"), mapOf("invitees" to sharedGson.toJson(invitees))) }
        }
        observerScope.launch(Dispatchers.Main) {
            CoHostStore.create(liveID).coHostState.applicant.collect { applicant -> dispatchEvent(baseKey.copy(name = "applicant"), mapOf("applicant" to (applicant?.let { sharedGson.toJson(it) } ?: "null"))) }
        }

        // Callbacks are one-off events rather than state, so they go out under listener-type keys.
        val listener = object : CoHostListener() {
            override fun onCoHostRequestReceived(inviter: SeatUserInfo, extensionInfo: String) {
                dispatchEvent(baseKey.copy(type = "listener", name = "onCoHostRequestReceived"), mapOf("inviter" to sharedGson.toJson(inviter), "extensionInfo" to extensionInfo))
            }
            override fun onCoHostRequestAccepted(invitee: SeatUserInfo) {
                dispatchEvent(baseKey.copy(type = "listener", name = "onCoHostRequestAccepted"), mapOf("invitee" to sharedGson.toJson(invitee)))
            }
            override fun onCoHostRequestRejected(invitee: SeatUserInfo) {
                dispatchEvent(baseKey.copy(type = "listener", name = "onCoHostRequestRejected"), mapOf("invitee" to sharedGson.toJson(invitee)))
            }
            override fun onCoHostRequestCancelled(inviter: SeatUserInfo, invitee: SeatUserInfo?) {
                // invitee may be null, and the text "null" is then sent in its place.
                dispatchEvent(baseKey.copy(type = "listener", name = "onCoHostRequestCancelled"), mapOf("inviter" to sharedGson.toJson(inviter), "invitee" to (invitee?.let { sharedGson.toJson(it) } ?: "null")))
            }
            override fun onCoHostRequestTimeout(inviter: SeatUserInfo, invitee: SeatUserInfo) {
                dispatchEvent(baseKey.copy(type = "listener", name = "onCoHostRequestTimeout"), mapOf("inviter" to sharedGson.toJson(inviter), "invitee" to sharedGson.toJson(invitee)))
            }
            override fun onCoHostUserJoined(userInfo: SeatUserInfo) {
                dispatchEvent(baseKey.copy(type = "listener", name = "onCoHostUserJoined"), mapOf("userInfo" to sharedGson.toJson(userInfo)))
            }
            override fun onCoHostUserLeft(userInfo: SeatUserInfo) {
                dispatchEvent(baseKey.copy(type = "listener", name = "onCoHostUserLeft"), mapOf("userInfo" to sharedGson.toJson(userInfo)))
            }
        }
        eventListener = listener
        CoHostStore.create(liveID).addCoHostListener(listener)
    }

    override fun stopObserving() {
        // Only the listener is detached here; the flow collectors end when removeListener cancels
        // the scope right after this call.
        eventListener?.let { CoHostStore.create(liveID).removeCoHostListener(it); eventListener = null }
        // With keys empty, the next addListener starts observing again.
        keys.clear()
    }
}
