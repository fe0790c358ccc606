/*
 * Manages the audience side of one live room: the audience list, the audience count and the banned
 * users as state flows, plus admin actions (mute, kick, grant and revoke administrator) forwarded
 * to the room engine. Engine calls are posted through RoomEngineManager.runOnMainThread, and their
 * results arrive in callback classes that write back into this store's flows. Order matters:
 * beforeEnterRoom registers the room event listener, afterEnterRoom loads the audience and banned
 * lists, and leaveRoom resets the audience state, clears listeners and unregisters.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import app.room.engine.RoomEngineManager
import app.util.UserRole
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.LiveAudienceListener
import io.trtc.tuikit.atomicxcore.api.live.LiveAudienceState
import io.trtc.tuikit.atomicxcore.api.live.LiveAudienceStore
import io.trtc.tuikit.atomicxcore.api.live.LiveInfo
import io.trtc.tuikit.atomicxcore.api.live.LiveUserInfo
import io.trtc.tuikit.atomicxcore.api.view.LoggerFactory
import io.trtc.tuikit.atomicxcore.impl.common.CompletionAdapter
import io.trtc.tuikit.atomicxcore.impl.common.ListenerRegistry
import kotlinx.coroutines.flow.MutableStateFlow

internal class LiveAudienceStoreImpl(internal val liveID: String) : LiveAudienceStore(), LiveRoomLifecycle {
    private val liveService: RoomEngineManager = RoomEngineManager.getInstance()
    internal val audienceList = MutableStateFlow(emptyList<LiveUserInfo>())
    internal val audienceCount = MutableStateFlow(0)
    /**
     * Written by GetBannedUserListCallback on entry and by DisableSendMessageCallback after each
     * successful mute or unmute.
     */
    internal val bannedUserList = MutableStateFlow(emptyList<LiveUserInfo>())
    internal val logger = LoggerFactory.getLogger("LiveAudienceStoreImpl", "file", "AtomicXCore-Live", "LiveAudienceStoreImpl")
    internal val listenerRegistry = ListenerRegistry<LiveAudienceListener>()
    /**
     * The same listener instance is added in beforeEnterRoom and removed in leaveRoom.
     */
    private val audienceListener = LiveRoomEventListener(this)
    /**
     * Wraps the same flow objects, so updates to the fields above show up directly in this state.
     */
    override val liveAudienceState = LiveAudienceState(audienceList, audienceCount, bannedUserList)

    override fun addLiveAudienceListener(listener: LiveAudienceListener) {
        logger.log(0, "API: addLiveAudienceListener called with listener=$listener")
        listenerRegistry.add(listener)
    }

    override fun removeLiveAudienceListener(listener: LiveAudienceListener) {
        logger.log(0, "API: removeLiveAudienceListener called with listener=$listener")
        listenerRegistry.remove(listener)
    }

    override fun beforeEnterRoom(liveID: String) {
        logger.log(0, "API: beforeEnterRoom called with liveID=$liveID")
        liveService.addRoomEventListener(audienceListener)
    }

    override fun afterEnterRoom(liveInfo: LiveInfo) {
        logger.log(0, "API: afterEnterRoom called with liveInfo=$liveInfo")
        // With a null handler the fetch result only updates audienceList.
        fetchAudienceList(null)
        logger.log(0, "API: getBannedUserList called")
        val getBannedUserListCallback = GetBannedUserListCallback(this)
        // The engine is read on the calling thread and captured by the posted block.
        val engine = liveService.engine
        // Banned users are requested inline rather than through a public method, and the result
        // only replaces bannedUserList.
        RoomEngineManager.runOnMainThread { engine.getBannedUserList(getBannedUserListCallback) }
    }

    override fun leaveRoom(liveID: String) {
        logger.log(0, "API: leaveRoom called with liveID=$liveID")
        // The audience list and count are reset here, but bannedUserList keeps its last contents.
        audienceList.value = emptyList()
        audienceCount.value = 0
        listenerRegistry.clear()
        liveService.removeRoomEventListener(audienceListener)
    }

    override fun fetchAudienceList(handler: CompletionHandler?) {
        logger.log(0, "API: fetchAudienceList called")
        val fetchAudienceListCallback = FetchAudienceListCallback(this, handler)
        val engine = liveService.engine
        RoomEngineManager.runOnMainThread { engine.getUserList(0L, fetchAudienceListCallback) }
    }

    override fun disableSendMessage(userID: String, isDisable: Boolean, handler: CompletionHandler?) {
        logger.log(0, "API: disableSendingMessageByAdmin called with userID=$userID, isDisable=$isDisable, completion=$handler")
        // The user ID and flag go into the callback so the banned list changes only after the
        // engine reports success.
        val disableSendMessageCallback = DisableSendMessageCallback(this, userID, handler, isDisable)
        val engine = liveService.engine
        RoomEngineManager.runOnMainThread { engine.disableSendingMessageByAdmin(userID, isDisable, disableSendMessageCallback) }
    }

    override fun kickUserOutOfRoom(userID: String, handler: CompletionHandler?) {
        logger.log(0, "API: kickUserOutOfRoom called with userID=$userID, completion=$handler")
        // None of this store's flows are changed by this call; only the handler learns the
        // outcome.
        val callback = CompletionAdapter(handler)
        val engine = liveService.engine
        RoomEngineManager.runOnMainThread { engine.kickRemoteUserOutOfRoom(userID, callback) }
    }

    override fun setAdministrator(userID: String, handler: CompletionHandler?) {
        logger.log(0, "API: setAdministrator called with userID=$userID, completion=$handler")
        // setAdministrator and revokeAdministrator differ only in the role passed, MANAGER here
        // and GENERAL_USER below.
        val role = UserRole.MANAGER
        val callback = CompletionAdapter(handler)
        val engine = liveService.engine
        RoomEngineManager.runOnMainThread { engine.changeUserRole(userID, role, callback) }
    }

    override fun revokeAdministrator(userID: String, handler: CompletionHandler?) {
        logger.log(0, "API: revokeAdministrator called with userID=$userID, completion=$handler")
        val role = UserRole.GENERAL_USER
        val callback = CompletionAdapter(handler)
        val engine = liveService.engine
        RoomEngineManager.runOnMainThread { engine.changeUserRole(userID, role, callback) }
    }
}
