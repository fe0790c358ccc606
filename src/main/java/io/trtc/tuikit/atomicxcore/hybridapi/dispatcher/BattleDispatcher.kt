/*
 * Bridges one live room's battle state and battle events to a hybrid layer by turning them into
 * payloads sent through dispatchEvent. dispatchCurrentState answers a one-off request for one of
 * three state values, picked by the key's name. startObserving collects the same three values and
 * registers a BattleListener, so later changes and events are pushed as they happen. Every payload
 * is keyed by a copy of baseKey, and stopObserving removes the listener held in eventListener and
 * clears keys.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import io.trtc.tuikit.atomicxcore.api.live.BattleEndedReason
import io.trtc.tuikit.atomicxcore.api.live.BattleInfo
import io.trtc.tuikit.atomicxcore.api.live.BattleListener
import io.trtc.tuikit.atomicxcore.api.live.BattleStore
import io.trtc.tuikit.atomicxcore.api.live.SeatUserInfo
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridListenerKey
import io.trtc.tuikit.atomicxcore.hybridapi.json.sharedGson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every store lookup in this class passes this liveID to BattleStore.create.
 */
class BattleDispatcher(
    private val liveID: String,
    eventEmitter: EventEmitter
) : Dispatcher(eventEmitter) {

    /**
     * Holds the listener registered by startObserving so stopObserving can remove that same
     * object; it is null before start and after stop.
     */
    private var eventListener: BattleListener? = null
    
    /**
     * Template for all outgoing keys, filled with this room's liveID. Each dispatch copies it and
     * changes only the name, plus the first field for listener events, so the other fields stay as
     * given here.
     */
    private val baseKey = HybridListenerKey("state", "BattleStore", "", liveID, null)

    /**
     * Reads the store's values once instead of waiting for a change, so a caller can get a state
     * value on demand.
     */
    override fun dispatchCurrentState(key: HybridListenerKey) {
        val store = BattleStore.create(liveID)
        val state = store.battleState

        // Only the three names below produce an event; any other key.name falls through and
        // nothing is sent.
        when (key.name) {
            "currentBattleInfo" -> {
                val info = state.currentBattleInfo.value
                // With no battle info the payload carries the string "null" instead of a JSON
                // object, e.g. {currentBattleInfo: "null"}.
                val json = info?.let { sharedGson.toJson(it) } ?: "null"
                dispatchEvent(key, mapOf("currentBattleInfo" to json))
            }
            "battleUsers" -> {
                val users = state.battleUsers.value
                // The whole value is serialized as one JSON string, so an empty list goes out as
                // "[]" rather than being skipped.
                val json = sharedGson.toJson(users)
                dispatchEvent(key, mapOf("battleUsers" to json))
            }
            "battleScore" -> {
                val scores = state.battleScore.value
                val json = sharedGson.toJson(scores)
                dispatchEvent(key, mapOf("battleScore" to json))
            }
        }
    }

    override fun startObserving() {
        // Each value gets its own coroutine on the main dispatcher, so the three collections run
        // side by side. The payloads match dispatchCurrentState's, so pushed and requested values
        // have one shape.
        observerScope.launch(Dispatchers.Main) {
            BattleStore.create(liveID).battleState.currentBattleInfo.collect { info ->
                val key = baseKey.copy(name = "currentBattleInfo")
                val json = info?.let { sharedGson.toJson(it) } ?: "null"
                dispatchEvent(key, mapOf("currentBattleInfo" to json))
            }
        }

        observerScope.launch(Dispatchers.Main) {
            BattleStore.create(liveID).battleState.battleUsers.collect { users ->
                val key = baseKey.copy(name = "battleUsers")
                val json = sharedGson.toJson(users)
                dispatchEvent(key, mapOf("battleUsers" to json))
            }
        }

        observerScope.launch(Dispatchers.Main) {
            BattleStore.create(liveID).battleState.battleScore.collect { scores ->
                val key = baseKey.copy(name = "battleScore")
                val json = sharedGson.toJson(scores)
                dispatchEvent(key, mapOf("battleScore" to json))
            }
        }

        // Each callback forwards its arguments under a key whose first field is "listener" instead
        // of "state" and whose name is the callback's name, so the receiver can tell events apart
        // from state updates.
        val listener = object : BattleListener {
            override fun onBattleStarted(battleInfo: BattleInfo, inviter: SeatUserInfo, invitees: List<SeatUserInfo>) {
                val key = baseKey.copy("listener", name = "onBattleStarted")
                dispatchEvent(key, mapOf(
                    "battleInfo" to sharedGson.toJson(battleInfo),
                    "inviter" to sharedGson.toJson(inviter),
                    "invitees" to sharedGson.toJson(invitees)
                ))
            }

            override fun onBattleEnded(battleInfo: BattleInfo, reason: BattleEndedReason?) {
                val key = baseKey.copy("listener", name = "onBattleEnded")
                // A missing reason is reported as -1
                dispatchEvent(key, mapOf(
                    "battleInfo" to sharedGson.toJson(battleInfo),
                    "reason" to (reason?.value ?: -1)
                ))
            }

            override fun onUserJoinBattle(battleID: String, battleUser: SeatUserInfo) {
                val key = baseKey.copy("listener", name = "onUserJoinBattle")
                // battleID is sent as the raw string, while the user object is JSON-encoded.
                dispatchEvent(key, mapOf(
                    "battleID" to battleID,
                    "battleUser" to sharedGson.toJson(battleUser)
                ))
            }

            override fun onUserExitBattle(battleID: String, battleUser: SeatUserInfo) {
                val key = baseKey.copy("listener", name = "onUserExitBattle")
                dispatchEvent(key, mapOf(
                    "battleID" to battleID,
                    "battleUser" to sharedGson.toJson(battleUser)
                ))
            }

            override fun onBattleRequestReceived(battleID: String, inviter: SeatUserInfo, invitee: SeatUserInfo) {
                val key = baseKey.copy("listener", name = "onBattleRequestReceived")
                dispatchEvent(key, mapOf(
                    "battleID" to battleID,
                    "inviter" to sharedGson.toJson(inviter),
                    "invitee" to sharedGson.toJson(invitee)
                ))
            }

            override fun onBattleRequestCancelled(battleID: String, inviter: SeatUserInfo, invitee: SeatUserInfo) {
                val key = baseKey.copy("listener", name = "onBattleRequestCancelled")
                dispatchEvent(key, mapOf(
                    "battleID" to battleID,
                    "inviter" to sharedGson.toJson(inviter),
                    "invitee" to sharedGson.toJson(invitee)
                ))
            }

            override fun onBattleRequestReject(battleID: String, inviter: SeatUserInfo, invitee: SeatUserInfo) {
                val key = baseKey.copy("listener", name = "onBattleRequestReject")
                dispatchEvent(key, mapOf(
                    "battleID" to battleID,
                    "inviter" to sharedGson.toJson(inviter),
                    "invitee" to sharedGson.toJson(invitee)
                ))
            }

            override fun onBattleRequestAccept(battleID: String, inviter: SeatUserInfo, invitee: SeatUserInfo) {
                val key = baseKey.copy("listener", name = "onBattleRequestAccept")
                dispatchEvent(key, mapOf(
                    "battleID" to battleID,
                    "inviter" to sharedGson.toJson(inviter),
                    "invitee" to sharedGson.toJson(invitee)
                ))
            }

            override fun onBattleRequestTimeout(battleID: String, inviter: SeatUserInfo, invitee: SeatUserInfo) {
                val key = baseKey.copy("listener", name = "onBattleRequestTimeout")
                dispatchEvent(key, mapOf(
                    "battleID" to battleID,
                    "inviter" to sharedGson.toJson(inviter),
                    "invitee" to sharedGson.toJson(invitee)
                ))
            }
        }

        // Kept before registering so stopObserving can hand the same object to
        // removeBattleListener.
        eventListener = listener
        BattleStore.create(liveID).addBattleListener(listener)
    }

    override fun stopObserving() {
        // When no listener was registered, only keys is cleared; otherwise the listener is removed
        // and the reference reset, so a repeated call does not touch the store again.
        eventListener?.let {
            BattleStore.create(liveID).removeBattleListener(it)
            eventListener = null
        }
        keys.clear()
    }
}
