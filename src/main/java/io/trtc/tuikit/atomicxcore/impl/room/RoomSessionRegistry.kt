/*
 * Keeps per-room maps of session stores and tears a room down on request. Building the registry
 * starts engine auto-login, and the shared instance is created lazily on first access. clearRoom
 * detaches each of the room's sessions from the engine and the list and invitation managers, then
 * resets the shared DeviceStore.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import app.room.engine.RoomEngineManager
import io.trtc.tuikit.atomicxcore.api.device.DeviceStore
import io.trtc.tuikit.atomicxcore.impl.live.RoomEngineLoginManager
import java.util.concurrent.ConcurrentHashMap

internal class RoomSessionRegistry {
    /**
     * Keyed by room ID; clearRoom casts each inner value to RoomParticipantStoreImpl, so any other
     * type stored here throws ClassCastException.
     */
    val stores = ConcurrentHashMap<String, MutableMap<String, Any>>()

    init {
        val loginManager = RoomEngineLoginManager
        loginManager.startAutoLogin()
    }

    fun clearRoom(roomID: String) {
        // An unknown roomID gives null and skips the loop, but DeviceStore is still reset below.
        stores.remove(roomID)?.values?.forEach { entry ->
            // Detach the session from the engine and the conference managers, then drop its cached requests.
            val session = entry as RoomParticipantStoreImpl
            session.roomInfo = null
            session.isInitialized = false
            session.roomEngine.removeRoomEventListener(session.engineObserver)
            val listManager = session.listManager
            val listObserver = session.requestObserver
            // Observer removal is posted to the main thread; the manager and observer are read
            // into locals first, so the posted lambda uses them rather than the session.
            RoomEngineManager.runOnMainThread { listManager.removeObserver(listObserver) }
            val invitationManager = session.invitationManager
            val invitationObserver = session.invitationObserver
            RoomEngineManager.runOnMainThread { invitationManager.removeObserver(invitationObserver) }
            val requests = session.deviceRequestStore
            requests.applicationsByUser.clear()
            requests.invitationsByUser.clear()
            requests.requestsByUser.clear()
            requests.deviceRequestIndex.clear()
            requests.pendingDeviceInvitations.value = emptyList()
            requests.pendingDeviceApplications.value = emptyList()
        }
        DeviceStore.shared().reset()
    }

    companion object {
        /**
         * lazy runs RoomSessionRegistryFactory only once, so auto-login starts on the first access
         * to instance.
         */
        val instance by lazy(RoomSessionRegistryFactory)
    }
}
