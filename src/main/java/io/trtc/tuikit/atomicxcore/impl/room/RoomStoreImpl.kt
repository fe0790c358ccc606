/*
 * Implements the room store by delegating room creation, entry, exit and closing, room info edits,
 * scheduled rooms and attendees, and room call invitations to a shared room engine and its
 * conference list and invitation managers. Each public method turns its arguments into engine
 * types and hands the request, with a callback or adapter object, to
 * RoomEngineManager.runOnMainThread, so outcomes reach the caller only through the completion
 * handler. State lives in three MutableStateFlows that are exposed read-only through state.
 * Observers that hold this store are registered at construction. A single lazily created instance
 * sits in the companion object, and joinRoom also gets or creates a per-room participant store and
 * attaches its observers before entering.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import app.room.ErrorCode
import app.room.engine.RoomEngineManager
import app.room.engine.StringCallbackTask
import app.util.RoomEngine
import app.util.SeatInfo2
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.ListResultCompletionHandler
import io.trtc.tuikit.atomicxcore.api.room.CallRejectionReason
import io.trtc.tuikit.atomicxcore.api.room.CallUserToRoomCompletionHandler
import io.trtc.tuikit.atomicxcore.api.room.CreateRoomOptions
import io.trtc.tuikit.atomicxcore.api.room.GetRoomInfoCompletionHandler
import io.trtc.tuikit.atomicxcore.api.room.RoomInfo
import io.trtc.tuikit.atomicxcore.api.room.RoomListener
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantStore
import io.trtc.tuikit.atomicxcore.api.room.RoomState
import io.trtc.tuikit.atomicxcore.api.room.RoomStore
import io.trtc.tuikit.atomicxcore.api.room.RoomUser
import io.trtc.tuikit.atomicxcore.api.room.RoomCall
import io.trtc.tuikit.atomicxcore.api.room.ScheduleRoomOptions
import io.trtc.tuikit.atomicxcore.api.room.UpdateRoomOptions
import io.trtc.tuikit.atomicxcore.impl.common.CompletionAdapter
import io.trtc.tuikit.atomicxcore.impl.common.ListenerRegistry
import io.trtc.tuikit.atomicxcore.impl.common.Logger2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import live.conference.ConferenceField
import live.conference.ConferenceStatus
import com.tencent.cloud.tuikit.engine.extension.TUIConferenceInvitationManager as InvitationManagerApi
import com.tencent.cloud.tuikit.engine.extension.TUIConferenceListManager as ListManagerApi
import live.conference.RejectReason
import com.tencent.cloud.tuikit.engine.extension.TUIConferenceInvitationManager as InvitationManagerImpl
import com.tencent.cloud.tuikit.engine.extension.TUIConferenceListManager as ListManagerImpl
import java.util.concurrent.ConcurrentHashMap

/**
 * Constructing an instance registers three observers with shared engine objects, so each extra
 * instance adds another set of observers; storeLazy in the companion provides the shared one.
 */
class RoomStoreImpl : RoomStore() {

    // ==================== Fields ====================

    val usersFlow = MutableStateFlow<List<RoomInfo>>(emptyList())
    /**
     * These flows are public and mutable, unlike the read-only views in state; reset sets all
     * three back to their empty defaults.
     */
    val roomIdFlow = MutableStateFlow("")
    val roomInfoFlow = MutableStateFlow(RoomInfo())
    val logger = Logger2("RoomStoreImpl")
    /**
     * Page size sent with every paged query here: scheduled rooms, scheduled attendees and pending
     * calls.
     */
    private val pageSize: Int = 20
    private val engine: RoomEngine = RoomEngineManager.getInstance()
    /**
     * Both managers are fetched from the engine manager by state index and cast, so a stored
     * object of another type makes the cast throw ClassCastException while the store is being
     * constructed.
     */
    private val listManager: ListManagerApi = (engine as RoomEngineManager).getStateValue(3) as ListManagerApi
    private val invitationManager: InvitationManagerApi = (engine as RoomEngineManager).getStateValue(4) as InvitationManagerApi
    /**
     * Public registry that addRoomListener and removeRoomListener fill and empty.
     */
    val listenerHolder = ListenerRegistry<RoomListener>()

    init {
        // Observe engine, conference list and invitation events
        val engineObserver = RoomAttributeListener(this)
        val requestObserver = RoomConferenceListener(this)
        val invitationObserver = RoomInvitationListener(this)
        (engine as RoomEngineManager).addRoomEventListener(engineObserver)
        val listManagerImpl = listManager as ListManagerImpl
        RoomEngineManager.runOnMainThread { listManagerImpl.addObserver(requestObserver) }
        val invitationManagerImpl = invitationManager as InvitationManagerImpl
        RoomEngineManager.runOnMainThread { invitationManagerImpl.addObserver(invitationObserver) }
    }

    /**
     * Read-only views over the three mutable flows, so holders of state see every write made
     * through usersFlow, roomIdFlow and roomInfoFlow.
     */
    override val state: RoomState = RoomState(
        usersFlow.asStateFlow(),
        roomIdFlow.asStateFlow(),
        roomInfoFlow.asStateFlow()
    )

    // ==================== Room Management ====================

    override fun createAndJoinRoom(roomID: String, options: CreateRoomOptions, completion: CompletionHandler?) {
        // Options are packed into the engine's SeatInfo2: roomID goes in seatId, roomName in extra
        // and password in lockReason, plus the four all-disabled switches.
        val seatInfo = SeatInfo2()
        seatInfo.seatId = roomID
        seatInfo.extra = options.roomName
        seatInfo.lockReason = options.password
        seatInfo.allMicrophoneDisabled = options.isAllMicrophoneDisabled
        seatInfo.allCameraDisabled = options.isAllCameraDisabled
        seatInfo.allScreenShareDisabled = options.isAllScreenShareDisabled
        seatInfo.allMessageDisabled = options.isAllMessageDisabled
        // CreateRoomCallback receives roomID, options and completion, so any step after creation
        // happens in that callback.
        RoomEngineManager.runOnMainThread { (engine as RoomEngineManager).engine.createRoom(seatInfo, CreateRoomCallback(this, roomID, options, completion)) }
    }

    override fun joinRoom(roomID: String, password: String, completion: CompletionHandler?) {
        val enterOptions = 4
        val factory = RoomSessionRegistry.instance

        // Resolve the room's stores and re-attach their observers before entering the room
        val roomStore: RoomStore = if (RoomStore::class.java.name == RoomStore::class.java.name) {
            storeLazy.value
        } else {
            val roomStores: MutableMap<String, Any> = factory.stores.getOrPut(roomID) { ConcurrentHashMap() }
            val key = RoomStore::class.java.name
            roomStores.getOrPut(key) {
                if (RoomStore::class.java.name != RoomParticipantStore::class.java.name) {
                    throw Exception("type is not supported")
                }
                RoomParticipantStoreImpl(roomID)
            } as RoomStore
        }
        // Observers are attached only when the resolved store is a ManagedStore, and the next line
        // then casts it to RoomParticipantStoreImpl to reach its observers and managers.
        val roomBinder = roomStore as? ManagedStore
        if (roomBinder != null) {
            val storeImpl = roomBinder as RoomParticipantStoreImpl
            storeImpl.roomEngine.addRoomEventListener(storeImpl.engineObserver)
            val invitationObserver = storeImpl.invitationObserver
            val invitationManagerImpl = storeImpl.invitationManager as InvitationManagerImpl
            RoomEngineManager.runOnMainThread { invitationManagerImpl.addObserver(invitationObserver) }
            val conferenceObserver = storeImpl.requestObserver
            val listManagerImpl = storeImpl.listManager as ListManagerImpl
            RoomEngineManager.runOnMainThread { listManagerImpl.addObserver(conferenceObserver) }
        }

        // The two class names differ, so the else branch runs. It gets or creates the per-room map
        // in factory.stores, then the RoomParticipantStoreImpl for roomID under the
        // RoomParticipantStore key, so repeated joins of one room reuse one store.
        val store: RoomParticipantStore = if (RoomParticipantStore::class.java.name == RoomStore::class.java.name) {
            storeLazy.value as RoomParticipantStore
        } else {
            val roomStores: MutableMap<String, Any> = factory.stores.getOrPut(roomID) { ConcurrentHashMap() }
            val key = RoomParticipantStore::class.java.name
            roomStores.getOrPut(key) {
                if (RoomParticipantStore::class.java.name != RoomParticipantStore::class.java.name) {
                    throw Exception("type is not supported")
                }
                RoomParticipantStoreImpl(roomID)
            } as RoomParticipantStore
        }
        // The participant store's engine, invitation and conference observers are registered
        // again, the engine one directly and the other two through runOnMainThread.
        val participantBinder = store as? ManagedStore
        if (participantBinder != null) {
            val storeImpl = participantBinder as RoomParticipantStoreImpl
            storeImpl.roomEngine.addRoomEventListener(storeImpl.engineObserver)
            val invitationObserver = storeImpl.invitationObserver
            val invitationManagerImpl = storeImpl.invitationManager as InvitationManagerImpl
            RoomEngineManager.runOnMainThread { invitationManagerImpl.addObserver(invitationObserver) }
            val conferenceObserver = storeImpl.requestObserver
            val listManagerImpl = storeImpl.listManager as ListManagerImpl
            RoomEngineManager.runOnMainThread { listManagerImpl.addObserver(conferenceObserver) }
        }

        // The enterRoom request is posted after the observer registrations above. JoinRoomCallback
        // gets this store and completion.
        RoomEngineManager.runOnMainThread { (engine as RoomEngineManager).engine.enterRoom(roomID, enterOptions, JoinRoomCallback(this, completion)) }
    }

    override fun leaveRoom(completion: CompletionHandler?) {
        // Leaving calls exitRoom and reports through LeaveRoomCallback2, while endRoom below calls
        // destroyRoom and reports through LeaveRoomCallback.
        RoomEngineManager.runOnMainThread { (engine as RoomEngineManager).engine.exitRoom(LeaveRoomCallback2(this, completion)) }
    }

    override fun endRoom(completion: CompletionHandler?) {
        RoomEngineManager.runOnMainThread { (engine as RoomEngineManager).engine.destroyRoom(LeaveRoomCallback(this, completion)) }
    }

    override fun updateRoomInfo(roomID: String, options: UpdateRoomOptions, modifyFlagList: List<UpdateRoomOptions.ModifyFlag>, completion: CompletionHandler?) {
        // Exactly one flag is accepted per call. An empty list, or a list such as [ROOM_NAME,
        // PASSWORD] of size 2, fails at once with INVALID_PARAMETER and makes no engine call.
        if (modifyFlagList.isEmpty()) {
            completion?.onFailure(ErrorCode.INVALID_PARAMETER.code, "modifyFlagList is empty")
            return
        }
        if (modifyFlagList.size > 1) {
            completion?.onFailure(ErrorCode.INVALID_PARAMETER.code, "only one modification is allowed")
            return
        }
        val flag = modifyFlagList[0]
        // Only ROOM_NAME and PASSWORD reach the engine, each as a StringCallbackTask that carries
        // the new string and its own integer selector. Any other flag falls into the empty else
        // branch, where completion is never called.
        when (flag) {
            UpdateRoomOptions.ModifyFlag.ROOM_NAME -> {
                RoomEngineManager.runOnMainThread(StringCallbackTask(engine as RoomEngineManager, options.roomName, CompletionAdapter(completion), 1))
            }
            UpdateRoomOptions.ModifyFlag.PASSWORD -> {
                RoomEngineManager.runOnMainThread(StringCallbackTask(engine as RoomEngineManager, options.password, CompletionAdapter(completion), 3))
            }
            else -> {}
        }
    }

    override fun getRoomInfo(roomID: String, completion: GetRoomInfoCompletionHandler?) {
        val listManagerImpl = listManager as ListManagerImpl
        // GetRoomInfoCallback wraps completion and receives the list manager's conference info
        // result.
        RoomEngineManager.runOnMainThread { listManagerImpl.getConferenceInfo(roomID, GetRoomInfoCallback(completion)) }
    }

    override fun reset() {
        // Clears only the three state flows; observers and registered room listeners stay
        // attached.
        logger.log(0, "reset")
        usersFlow.value = emptyList()
        roomIdFlow.value = ""
        roomInfoFlow.value = RoomInfo()
    }

    // ==================== Pre-Join ====================

    override fun cancelScheduledRoom(roomID: String, completion: CompletionHandler?) {
        val listManagerImpl = listManager as ListManagerImpl
        RoomEngineManager.runOnMainThread { listManagerImpl.cancelConference(roomID, CompletionAdapter(completion)) }
    }

    override fun getScheduledRoomList(nextOffsetString: String, completion: ListResultCompletionHandler<RoomInfo?>?) {
        val offsetString = if (nextOffsetString != null) nextOffsetString else ""
        // Only rooms that have not started or are running are requested, pageSize at a time.
        // ListCompletionCallback receives the offset and this store along with completion.
        val statuses = listOf(ConferenceStatus.NOT_STARTED, ConferenceStatus.RUNNING)
        val listManagerImpl = listManager as ListManagerImpl
        RoomEngineManager.runOnMainThread { listManagerImpl.fetchScheduledConferenceList(statuses, offsetString, pageSize, ListCompletionCallback(offsetString, this, completion)) }
    }

    override fun scheduleRoom(roomID: String, options: ScheduleRoomOptions, completion: CompletionHandler?) {
        // The whole options object is converted here, and the list manager handles storing the
        // scheduled conference.
        val info = RoomModelConverter.toConferenceInfo(roomID, options)
        val listManagerImpl = listManager as ListManagerImpl
        RoomEngineManager.runOnMainThread { listManagerImpl.scheduleConference(info, CompletionAdapter(completion)) }
    }

    override fun updateScheduledRoom(roomID: String, options: ScheduleRoomOptions, modifyFlagList: List<ScheduleRoomOptions.ModifyFlag>, completion: CompletionHandler?) {
        val info = RoomModelConverter.toConferenceInfo(roomID, options)
        val updateFields = ArrayList<ConferenceField>()
        // Each flag maps to one ConferenceField, and other flags are dropped. The fields follow
        // this fixed order whatever the input order, so [SCHEDULE_END_TIME, ROOM_NAME] gives
        // [ROOM_NAME, SCHEDULE_END_TIME]. An empty list sends an empty field list, although the
        // full info is still converted.
        if (modifyFlagList.contains(ScheduleRoomOptions.ModifyFlag.ROOM_NAME)) updateFields.add(ConferenceField.ROOM_NAME)
        if (modifyFlagList.contains(ScheduleRoomOptions.ModifyFlag.SCHEDULE_START_TIME)) updateFields.add(ConferenceField.SCHEDULE_START_TIME)
        if (modifyFlagList.contains(ScheduleRoomOptions.ModifyFlag.SCHEDULE_END_TIME)) updateFields.add(ConferenceField.SCHEDULE_END_TIME)
        val listManagerImpl = listManager as ListManagerImpl
        RoomEngineManager.runOnMainThread { listManagerImpl.updateConferenceInfo(info, updateFields, CompletionAdapter(completion)) }
    }

    override fun addScheduledAttendees(roomID: String, userIDList: List<String>, completion: CompletionHandler?) {
        val listManagerImpl = listManager as ListManagerImpl
        // Uses the list manager's admin variant for adding attendees; removeScheduledAttendees
        // below uses the matching admin removal.
        RoomEngineManager.runOnMainThread { listManagerImpl.addAttendeesByAdmin(roomID, userIDList, CompletionAdapter(completion)) }
    }

    override fun getScheduledAttendees(roomID: String, nextOffsetString: String, completion: ListResultCompletionHandler<RoomUser?>?) {
        val offsetString = if (nextOffsetString != null) nextOffsetString else ""
        val listManagerImpl = listManager as ListManagerImpl
        // ListLoadCallback gets roomID and this store besides completion, unlike the plain
        // adapters used elsewhere.
        RoomEngineManager.runOnMainThread { listManagerImpl.fetchAttendeeList(roomID, offsetString, pageSize, ListLoadCallback(roomID, this, completion)) }
    }

    override fun removeScheduledAttendees(roomID: String, userIDList: List<String>, completion: CompletionHandler?) {
        val listManagerImpl = listManager as ListManagerImpl
        RoomEngineManager.runOnMainThread { listManagerImpl.removeAttendeesByAdmin(roomID, userIDList, CompletionAdapter(completion)) }
    }

    // ==================== Call Management ====================

    override fun callUserToRoom(roomID: String, userIDList: List<String>, timeout: Int, userData: String?, completionHandler: CallUserToRoomCompletionHandler) {
        val invitationManagerImpl = invitationManager as InvitationManagerImpl
        // The handler here is non-null and is wrapped in CallUserToRoomResultAdapter rather than
        // CompletionAdapter; timeout and userData are passed through unchanged.
        RoomEngineManager.runOnMainThread { invitationManagerImpl.inviteUsers(roomID, userIDList, timeout, userData, CallUserToRoomResultAdapter(completionHandler)) }
    }

    override fun cancelCall(roomID: String, userIDList: List<String>, completion: CompletionHandler?) {
        val invitationManagerImpl = invitationManager as InvitationManagerImpl
        RoomEngineManager.runOnMainThread { invitationManagerImpl.cancelInvitation(roomID, userIDList, CompletionAdapter(completion)) }
    }

    override fun acceptCall(roomID: String, completion: CompletionHandler?) {
        val invitationManagerImpl = invitationManager as InvitationManagerImpl
        RoomEngineManager.runOnMainThread { invitationManagerImpl.accept(roomID, CompletionAdapter(completion)) }
    }

    override fun rejectCall(roomID: String, reason: CallRejectionReason, completion: CompletionHandler?) {
        // This when is an expression over an enum, so any new CallRejectionReason value fails to
        // compile until it is mapped to a RejectReason here.
        val engineReason = when (reason) {
            CallRejectionReason.REJECTED -> RejectReason.REJECT_TO_ENTER
            CallRejectionReason.IN_OTHER_ROOM -> RejectReason.IN_OTHER_CONFERENCE
        }
        val invitationManagerImpl = invitationManager as InvitationManagerImpl
        RoomEngineManager.runOnMainThread { invitationManagerImpl.reject(roomID, engineReason, CompletionAdapter(completion)) }
    }

    override fun getPendingCalls(roomID: String, nextOffsetString: String, completion: ListResultCompletionHandler<RoomCall?>?) {
        val offsetString = if (nextOffsetString != null) nextOffsetString else ""
        val invitationManagerImpl = invitationManager as InvitationManagerImpl
        // Pending invitations are fetched pageSize at a time, and ListResultCallbackAdapter
        // reports the page to completion.
        RoomEngineManager.runOnMainThread { invitationManagerImpl.getInvitationList(roomID, offsetString, pageSize, ListResultCallbackAdapter(completion)) }
    }

    override fun addRoomListener(listener: RoomListener) {
        listenerHolder.add(listener)
    }

    override fun removeRoomListener(listener: RoomListener) {
        listenerHolder.remove(listener)
    }

    companion object {
        @JvmField
        val storeLazy: Lazy<RoomStoreImpl> = lazy { RoomStoreImpl() }

        // Appends the users of newUsers whose IDs are not yet in currentUsers
        fun excludeUsers(store: RoomStoreImpl, currentUsers: ArrayList<RoomUser>, newUsers: ArrayList<RoomUser>): List<RoomUser> {
            // The set of existing IDs makes each membership check a hash lookup. Duplicates inside
            // newUsers are not filtered, so current [a, b] and new [b, c, c] give [a, b, c, c].
            val userIds = currentUsers.map { it.userID }.toSet()
            val missingUsers = ArrayList<RoomUser>()
            for (user in newUsers) {
                if (!userIds.contains(user.userID)) {
                    missingUsers.add(user)
                }
            }
            // Builds a new list with currentUsers first, followed by the missing users in their
            // newUsers order; neither input list is modified.
            return currentUsers + missingUsers
        }
    }

}
