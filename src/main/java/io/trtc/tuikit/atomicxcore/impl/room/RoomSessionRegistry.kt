package io.trtc.tuikit.atomicxcore.impl.room

import conferenceimpl.ConferenceInvitationManagerImpl
import conferenceimpl.ConferenceListManagerImpl
import io.trtc.tuikit.atomicxcore.api.device.DeviceStore
import io.trtc.tuikit.atomicxcore.impl.live.RoomEngineLoginManager
import java.util.concurrent.ConcurrentHashMap

/**
 * This maps a room ID to that room's sessions. Creating it starts engine auto-login.
 */
internal class RoomSessionRegistry {
    val sessionsByRoomId = ConcurrentHashMap<String, Map<String, RoomSession>>()

    init {
        val loginManager = RoomEngineLoginManager
        loginManager.startAutoLogin()
    }

    fun clearRoom(roomID: String) {
        // remove hands back the stored map only once, so a second clearRoom for the same room
        // detaches nothing.
        sessionsByRoomId.remove(roomID)?.values?.forEach { entry ->
            // Detach the session from the engine and the conference managers, then drop its cached requests.
            val session = entry as RoomSessionImpl
            session.currentRoomInfo = null
            session.isInRoom = false
            session.roomEngine.removeObserver(session.engineObserver)
            val listManager = session.conferenceListManager as ConferenceListManagerImpl
            val listObserver = session.conferenceListObserver
            // Observer removal is queued through the manager's post instead of running inline.
            listManager.post { listManager.observers.remove(listObserver) }
            val invitationManager = session.conferenceInvitationManager as ConferenceInvitationManagerImpl
            val invitationObserver = session.conferenceInvitationObserver
            invitationManager.post { invitationManager.observers.remove(invitationObserver) }
            val requests = session.deviceRequests
            requests.applicationsByUser.clear()
            requests.invitationsByUser.clear()
            requests.applicationsById.clear()
            requests.invitationsById.clear()
            requests.invitationList.value = emptyList()
            requests.applicationList.value = emptyList()
        }
        // The shared device store is reset even when no sessions were registered for this room.
        DeviceStore.shared().reset()
    }

    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so only one registry is created on first
         * access.
         */
        val sharedInstance by lazy(RoomSessionRegistryFactory)
    }
}
