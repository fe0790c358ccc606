/*
 * Tracks co-guest seat state for one live room and sends the room engine's seat requests:
 * invitations and applications that are sent, cancelled, accepted or rejected. The seat, invitee
 * and applicant lists are held in MutableStateFlows that coGuestState exposes. The engine's
 * request objects are kept so later cancel or response calls can find their request ID: in maps
 * keyed by user ID, or in single fields for this user's own application and for the invitation it
 * received. The calls must come in order: beforeEnterRoom registers the engine listener,
 * afterEnterRoom stores liveInfo and fills the seat list, and leaveRoom unregisters and clears
 * listeners. Success actions passed to CompletionAdapter prune the maps and flows only after the
 * engine confirms.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineJni
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import app.room.engine.BooleanCallbackTask
import app.room.engine.CallbackTask
import app.room.engine.RoomEngineManager
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.CoGuestState
import io.trtc.tuikit.atomicxcore.api.live.CoGuestStore
import io.trtc.tuikit.atomicxcore.api.live.GuestListener
import io.trtc.tuikit.atomicxcore.api.live.HostListener
import io.trtc.tuikit.atomicxcore.api.live.LiveInfo
import io.trtc.tuikit.atomicxcore.api.live.LiveUserInfo
import io.trtc.tuikit.atomicxcore.api.live.Role
import io.trtc.tuikit.atomicxcore.api.live.SeatUserInfo
import io.trtc.tuikit.atomicxcore.api.live.SuspendStatus
import io.trtc.tuikit.atomicxcore.impl.common.CompletionAdapter
import io.trtc.tuikit.atomicxcore.impl.common.ListenerRegistry
import io.trtc.tuikit.atomicxcore.impl.common.Logger
import io.trtc.tuikit.atomicxcore.impl.device.toDeviceStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.enums.EnumOrdinals
import app.room.ErrorCode
import app.util.MediaOpenState
import app.util.RoomEngine
import app.util.SeatItem

/**
 * Bound to one liveID; updateSeatList keeps only seats whose roomId equals it.
 */
internal class CoGuestStoreImpl(internal val liveID: String) : CoGuestStore(), LiveRoomLifecycle {

    /**
     * Every engine call below casts this to RoomEngineManager and uses its inner engine, mostly
     * inside runOnMainThread.
     */
    private val engine: RoomEngine = RoomEngineManager.sharedInstance()
    /**
     * The same instance is added in beforeEnterRoom and removed in leaveRoom, so removal matches
     * the registered listener.
     */
    private val engineListener = SeatEventListener(this)
    internal val _seatList = MutableStateFlow<List<SeatUserInfo>>(emptyList())
    /**
     * Grows in inviteToSeat and shrinks only through removeInvitee.
     */
    internal val _inviteeList = MutableStateFlow<List<LiveUserInfo>>(emptyList())
    /**
     * Shrinks through removeApplicant, which also drops the matching applicationRequests entry.
     */
    internal val _applicantList = MutableStateFlow<List<LiveUserInfo>>(emptyList())
    private val _connectedUsers = MutableStateFlow<List<LiveUserInfo>>(emptyList())

    override val coGuestState = CoGuestState(
        _seatList,
        _inviteeList,
        _applicantList,
        _connectedUsers
    )

    internal val logger = Logger("AtomicXCore-Live", "CoGuestStoreImpl")
    /**
     * Keyed by applicant user ID; responseApplication fails with "Not receiving requests" when the
     * key is missing.
     */
    internal val applicationRequests = mutableMapOf<String, TUIRoomDefine.Request>()
    /**
     * Keyed by request.userId and written by inviteToSeat. A second invite to the same user
     * replaces the map entry while _inviteeList gains another item.
     */
    private val inviteRequests = mutableMapOf<String, TUIRoomDefine.Request>()
    internal val hostListeners = ListenerRegistry<HostListener>()
    internal val guestListeners = ListenerRegistry<GuestListener>()
    private var liveInfo: LiveInfo? = null
    internal val pendingUsers = hashSetOf<String>()
    /**
     * This user's own pending seat application; applyForSeat sets it and cancelApplication needs
     * it non-null.
     */
    internal var applicationRequest: TUIRoomDefine.Request? = null
    /**
     * The invitation this user received; responseInvitation needs it non-null and
     * ResponseInvitationAction clears it on success.
     */
    internal var invitationRequest: TUIRoomDefine.Request? = null

    override fun beforeEnterRoom(liveID: String) {
        logger.log(0, "API: beforeEnterRoom called with liveID=${liveID}")
        engine.addRoomEventListener(engineListener)
    }

    /**
     * liveInfo must be stored first, because updateSeatList reads the owner ID from it to assign
     * roles and hasLiveOwner compares against it.
     */
    override fun afterEnterRoom(liveInfo: LiveInfo) {
        logger.log(0, "API: afterEnterRoom called with liveInfo=${liveInfo}")
        this.liveInfo = liveInfo
        updateSeatList(engine.roomList as List<SeatItem>)
        // A non-owner leaves any seat it already holds, with no handler, while the owner instead
        // loads the pending application list.
        if (hasLiveOwner().not()) {
            logger.log(0, "audience enter room, leave seat at first")
            disconnect(null)
        }
        if (hasLiveOwner()) {
            val manager = engine as RoomEngineManager
            RoomEngineManager.runOnMainThread { manager.engine.getSeatApplicationList(SeatApplicationListCallback(this)) }
        }
    }

    /**
     * Removes every host and guest listener and unregisters the engine listener; the flows,
     * request maps and liveInfo are left unchanged.
     */
    override fun leaveRoom(liveID: String) {
        logger.log(0, "API: leaveRoom called with liveID=${liveID}")
        hostListeners.listeners.removeAll { true }
        guestListeners.listeners.removeAll { true }
        engine.removeRoomEventListener(engineListener)
    }

    override fun addHostListener(listener: HostListener) {
        logger.log(0, "API: addHostListener called with listener=${listener}")
        hostListeners.add(listener)
    }

    override fun removeHostListener(listener: HostListener) {
        logger.log(0, "API: removeHostListener called with listener=${listener}")
        hostListeners.remove(listener)
    }

    override fun addGuestListener(listener: GuestListener) {
        logger.log(0, "API: addGuestListener called with listener=${listener}")
        guestListeners.add(listener)
    }

    override fun removeGuestListener(listener: GuestListener) {
        logger.log(0, "API: removeGuestListener called with listener=${listener}")
        guestListeners.remove(listener)
    }

    /**
     * leaveSeat runs on the main thread, and the result reaches the handler through
     * CompletionAdapter.
     */
    override fun disconnect(handler: CompletionHandler?) {
        logger.log(0, "API: disconnect called")
        val adapter = CompletionAdapter(handler)
        val manager = engine as RoomEngineManager
        RoomEngineManager.runOnMainThread { manager.engine.leaveSeat(adapter) }
    }

    /**
     * extraInfo is only logged, and the native call receives an empty string instead.
     */
    override fun inviteToSeat(
        inviteeID: String,
        seatIndex: Int,
        timeout: Int,
        extraInfo: String,
        handler: CompletionHandler?
    ) {
        logger.log(0, "API: inviteToSeat called with inviteeID=${inviteeID}, seatIndex=${seatIndex}, timeout=${timeout}, extraInfo=${extraInfo}")
        val callback = InviteToSeatCallback(this, handler)
        val jni = (engine as RoomEngineManager).engine
        // If jni.g(callback) is false, nothing is sent and no invitee is tracked. The !! throws if
        // the native call returns null.
        val request = (if (!jni.g(callback)) {
            return
        } else {
            TUIRoomEngineJni.nativeTakeUserOnSeatByAdmin(jni.a, seatIndex, inviteeID, timeout, "", TUIRoomEngineJni.RequestCallback(callback))
        })!!
        // The invitee is tracked as soon as the request object comes back, before any answer.
        // removeInvitee later uses the same userId key.
        val newUsers = _inviteeList.value + request.toLiveUserInfo()
        _inviteeList.value = newUsers
        inviteRequests[request.userId] = request
    }

    /**
     * Fails at once with ErrorCode.FAILED when inviteeID has no tracked invitation. On success,
     * CancelInvitationSuccessAction receives the inviteeID.
     */
    override fun cancelInvitation(
        inviteeID: String,
        handler: CompletionHandler?
    ) {
        logger.log(0, "API: cancelInvitation called with inviteeID=${inviteeID}")
        if (!inviteRequests.containsKey(inviteeID)) {
            logger.log(1, "No invitation is requesting")
            val msg = "No invitation is requesting"
            logger.log(0, "Response: cancelInvitation onFailure with code=${ErrorCode.FAILED.code}, message=$msg")
            handler?.onFailure(ErrorCode.FAILED.code, msg)
            return
        }

        val adapter = CompletionAdapter(handler, CancelInvitationSuccessAction(this, inviteeID))
        val manager = engine as RoomEngineManager
        // The map is read again when the lambda runs, so the entry must still be present then or
        // !! throws.
        RoomEngineManager.runOnMainThread { manager.engine.cancelRequest(inviteRequests[inviteeID]!!.requestId, adapter) }
    }

    /**
     * inviterID is only logged; the answer always goes to the stored invitationRequest, whoever
     * sent it.
     */
    override fun acceptInvitation(inviterID: String, handler: CompletionHandler?) {
        val msg = "API: acceptInvitation called with inviterID=${inviterID}"
        logger.log(0, msg)
        responseInvitation(true, handler)
    }

    override fun rejectInvitation(inviterID: String, handler: CompletionHandler?) {
        val msg = "API: rejectInvitation called with inviterID=${inviterID}"
        logger.log(0, msg)
        responseInvitation(false, handler)
    }

    /**
     * extraInfo is only logged. The returned request replaces any earlier applicationRequest so
     * cancelApplication can find its ID, and the outcome arrives through
     * GuestApplicationResponseHandler.
     */
    override fun applyForSeat(
        seatIndex: Int,
        timeout: Int,
        extraInfo: String,
        handler: CompletionHandler?
    ) {
        logger.log(0, "API: applyForSeat called with seatIndex=${seatIndex}, timeout=${timeout}, extraInfo=${extraInfo}")
        val callback = GuestApplicationResponseHandler(this, handler)
        applicationRequest = (engine as RoomEngineManager).engine.applyForSeat(seatIndex, timeout, callback)
    }

    /**
     * Fails at once with ErrorCode.FAILED when no application is stored; otherwise cancels that
     * request's ID on the main thread.
     */
    override fun cancelApplication(handler: CompletionHandler?) {
        logger.log(0, "API: cancelApplication called")
        if (applicationRequest == null) {
            val msg = "No application is requesting"
            logger.log(0, "Response: cancelApplication onFailure with code=${ErrorCode.FAILED.code}, message=$msg")
            handler?.onFailure(ErrorCode.FAILED.code, msg)
            return
        }
        val adapter = CompletionAdapter(handler, CancelApplicationSuccessAction(this))
        val manager = engine as RoomEngineManager
        RoomEngineManager.runOnMainThread { manager.engine.cancelRequest(applicationRequest!!.requestId, adapter) }
    }

    override fun acceptApplication(userID: String, handler: CompletionHandler?) {
        logger.log(0, "API: acceptApplication called with userID=$userID")
        responseApplication(true, userID, handler)
    }

    override fun rejectApplication(userID: String, handler: CompletionHandler?) {
        logger.log(0, "API: rejectApplication called with userID=$userID")
        responseApplication(false, userID, handler)
    }

    internal fun isLiveOwner() = hasLiveOwner()

    /**
     * Returns true only when liveInfo holds a non-empty owner ID equal to the engine's self user
     * ID. Before afterEnterRoom, liveInfo is null, so the result is false.
     */
    private fun hasLiveOwner(): Boolean {
        val ownerID = liveInfo?.liveOwner?.userID
        if (ownerID != null && ownerID.isNotEmpty()) {
            return ownerID == (engine as RoomEngineManager).engine.selfUserId
        }
        return false
    }

    /**
     * Looks up the applicant's stored request, then answers it on the main thread. On success,
     * ResponseApplicationAction removes that applicant, whether the request was accepted or
     * rejected.
     */
    private fun responseApplication(
        isAccept: Boolean,
        userID: String,
        handler: CompletionHandler?,
    ) {
        val request = applicationRequests[userID]
        if (request == null) {
            val msg = "Not receiving requests"
            logger.log(0, "Response: responseApplication onFailure with code=${ErrorCode.FAILED.code}, message=$msg")
            handler?.onFailure(ErrorCode.FAILED.code, msg)
            return
        }
        val action = ResponseApplicationAction(this, isAccept, request)
        val adapter = CompletionAdapter(handler, action)
        val manager = engine as RoomEngineManager
        RoomEngineManager.runOnMainThread { manager.engine.responseRemoteRequest(request.requestId, isAccept, adapter) }
    }

    /**
     * Answers the single stored invitation; with none stored, the handler gets ErrorCode.FAILED
     * and nothing is sent.
     */
    private fun responseInvitation(isAccept: Boolean, handler: CompletionHandler?) {
        if (invitationRequest == null) {
            logger.log(1, "Not receiving requests")
            val msg = "Not receiving requests"
            logger.log(0, "Response: responseInvitation onFailure with code=${ErrorCode.FAILED.code}, message=$msg")
            handler?.onFailure(ErrorCode.FAILED.code, msg)
            return
        }

        val action = ResponseInvitationAction(this, isAccept)
        val adapter = CompletionAdapter(handler, action)
        val manager = engine as RoomEngineManager
        RoomEngineManager.runOnMainThread { manager.engine.responseRemoteRequest(invitationRequest!!.requestId, isAccept, adapter) }
    }

    /**
     * Replaces the whole list. For example, given seats A in this liveID, an empty seat and B in
     * another room, only A remains, marked OWNER if A's userId equals the live owner's ID.
     */
    internal fun updateSeatList(rooms: List<SeatItem>) {
        _seatList.update { rooms
            .filter { item -> item.userId.isNullOrEmpty().not() && item.roomId == this.liveID }
            .map { item ->
                val role = if (item.userId == liveInfo?.liveOwner?.userID) Role.OWNER else Role.GENERAL_USER
                // userName, avatarUrl and liveID must be non-null on every occupied seat, or !!
                // throws. Each device's second flag is false only when an admin closed that
                // device. SuspendStatus is read from the seat's suspend status code.
                SeatUserInfo(
                    item.userId!!,
                    item.userName!!,
                    item.avatarUrl!!,
                    role,
                    item.roomId!!,
                    item.userMicrophoneStatus.toDeviceStatus(),
                    item.userMicrophoneStatus != MediaOpenState.CLOSED_BY_ADMIN,
                    item.userCameraStatus.toDeviceStatus(),
                    item.userCameraStatus != MediaOpenState.CLOSED_BY_ADMIN,
                    SuspendStatus.parse(EnumOrdinals.ordinal(item.userSuspendStatus)),
                )
            }
        }
    }

    /**
     * Extension functions, so other files in the package can call store.removeApplicant or
     * store.removeInvitee after importing them, as ResponseApplicationAction does.
     */
    companion object {
        /**
         * Drops both the request and the list item; an unknown userID leaves both unchanged.
         */
        fun CoGuestStoreImpl.removeApplicant(userID: String) {
            applicationRequests.remove(userID)
            _applicantList.value = _applicantList.value.filter { it.userID != userID }
        }

        /**
         * Drops both the invite request and the list item; an unknown userID leaves both
         * unchanged.
         */
        fun CoGuestStoreImpl.removeInvitee(userID: String) {
            inviteRequests.remove(userID)
            _inviteeList.value = _inviteeList.value.filter { it.userID != userID }
        }
    }
}
