package io.trtc.tuikit.atomicxcore.impl.room

import com.tencent.cloud.tuikit.engine.extension.TUIConferenceInvitationManager
import com.tencent.cloud.tuikit.engine.extension.TUIConferenceListManager
import io.trtc.tuikit.atomicx.videorecorder.core.EngineUserTask
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.ListResultCompletionHandler
import io.trtc.tuikit.atomicxcore.api.device.DeviceRequestInfo
import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.device.DeviceType
import io.trtc.tuikit.atomicxcore.api.room.RoomInfo
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipant
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantListener
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantState
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantStore
import io.trtc.tuikit.atomicxcore.impl.common.CompletionAdapter
import io.trtc.tuikit.atomicxcore.impl.common.ListenerRegistry
import io.trtc.tuikit.atomicxcore.impl.room.log.Logger2
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class RoomParticipantStoreImpl(roomID: String) : RoomParticipantStore(), ManagedStore {

    val maxParticipantCount = 300
    /**
     * Number of entries asked for per page when fetching participant and invitation lists.
     */
    private val pageSize = 50
    private val logger = Logger2("RoomParticipantStoreImpl")
    private var isRequestLimited = false
    var isInitialized = false
    private val participantMap = mutableMapOf<String, RoomParticipant>()
    private val requestMap = mutableMapOf<String, RoomParticipant>()
    private val invitationMap = mutableMapOf<String, RoomParticipant>()
    /**
     * Coroutines launched here run on the main thread, so the isRequestLimited flag is written
     * there.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    val eventHandler = RoomOwner()
    private val engine: B6.z_2 = z6.g_2.l()
    private val listManager = (engine as z6.g_2).j(3) as TUIConferenceListManager
    private val invitationManager = (engine as z6.g_2).j(4) as TUIConferenceInvitationManager
    var roomInfo: RoomInfo? = null
    private val listenerManager = ListenerRegistry()
    val engineObserver = RoomEventAdapter(this)
    val requestObserver = RoomConferenceObserver(this, roomID)
    val invitationObserver = RoomInvitationObserver(this, roomID)
    private val deviceRequestStore: DeviceRequestStore

    private val participantListFlow = MutableStateFlow<List<RoomParticipant>>(emptyList())
    private val cursorFlow = MutableStateFlow<String>("")
    private val cameraParticipantsFlow = MutableStateFlow<List<RoomParticipant>>(emptyList())
    private val screenShareParticipantFlow = MutableStateFlow<RoomParticipant?>(null)
    private val mergedParticipantsFlow = MutableStateFlow<List<RoomParticipant>>(emptyList())

    private val participantMapFlow = MutableStateFlow<Map<String, RoomParticipant>>(mutableMapOf())
    private val requestMapFlow = MutableStateFlow<Map<String, UserDeviceRequests>>(mutableMapOf())
   private  val localParticipantFlow = MutableStateFlow(RoomParticipant())

    private val state: RoomParticipantState

    /**
     * The request and invitation flows are created once and shared by deviceRequestStore and
     * state, so updates made through the store reach observers of state.
     */
    init {
        val requestListFlow = MutableStateFlow<List<DeviceRequestInfo>>(emptyList())
        val invitationListFlow = MutableStateFlow<List<DeviceRequestInfo>>(emptyList())
        deviceRequestStore = DeviceRequestStore(requestListFlow, invitationListFlow)
        // Only read-only views are exposed; all writes go through the private mutable flows.
        state = RoomParticipantState(
            participantListFlow.asStateFlow(),
            cursorFlow.asStateFlow(),
            cameraParticipantsFlow.asStateFlow(),
            screenShareParticipantFlow.asStateFlow(),
            requestListFlow.asStateFlow(),
            invitationListFlow.asStateFlow(),
            participantMapFlow.asStateFlow(),
            requestMapFlow.asStateFlow(),
            mergedParticipantsFlow.asStateFlow(),
            localParticipantFlow.asStateFlow(),
        )
    }


    override fun getParticipantList(cursor: String?, completion: ListResultCompletionHandler?) {
        val roomID = roomInfo?.roomID
        // A null or empty roomID counts as not being in a room.
        if (roomID.isNullOrEmpty()) {
            logger.log(2, "getParticipantList failed, not in room")
            completion?.onFailure(u6.b_2.OPERATION_INVALID_BEFORE_ENTER_ROOM.a, "not in room")
            return
        }
        // The check runs on the caller's thread, but the flag is only written inside the coroutine
        // on Dispatchers.Main.
        if (isRequestLimited) {
            logger.log(2, "getParticipantList failed, request limit")
            completion?.onFailure(u6.b_2.FREQ_LIMIT.a, "request limit")
            return
        }
        // isRequestLimited stays set while fetchUserInfoList is suspended, so calls that arrive
        // during a fetch fail with FREQ_LIMIT rather than starting a second fetch.
        scope.launch {
            isRequestLimited = true
            fetchUserInfoList(cursor)
            isRequestLimited = false
        }
    }

    override fun kickUser(userID: String, completion: CompletionHandler?) {
        z6.g_2.k(z6.f_2(engine as z6.g_2, userID, CompletionAdapter(completion), 0))
    }

    override fun transferOwner(userID: String, completion: CompletionHandler?) {
        z6.g_2.k(EngineUserTask(engine as z6.g_2, userID, B6.l.ROOM_OWNER, CompletionAdapter(completion), 6))
    }

    override fun disableAllMessages(disable: Boolean, completion: CompletionHandler?) {
        z6.g_2.k(z6.a_2(engine as z6.g_2, disable, CompletionAdapter(completion), 0))
    }

    override fun disableUserMessage(userID: String, disable: Boolean, completion: CompletionHandler?) {
        z6.g_2.k(o2.w_2(3, engine as z6.g_2, userID, CompletionAdapter(completion), disable))
    }

    override fun muteMicrophone() {
        z6.g_2.k(z6.b_2(engine as z6.g_2, 0))
    }

    override fun unmuteMicrophone(completion: CompletionHandler?) {
        z6.g_2.k(z6.c_2(engine as z6.g_2, CompletionAdapter(completion), 2))
    }

    override fun closeParticipantDevice(userID: String, device: DeviceType, completion: CompletionHandler?) {
        z6.g_2.k(
            EngineUserTask(
                engine as z6.g_2,
                userID,
                RoomModelConverter.toDeviceKind(device),
                CompletionAdapter(completion),
                11
            )
        )
    }

    override fun disableAllDevices(device: DeviceType, disable: Boolean, completion: CompletionHandler?) {
        z6.g_2.k(
            o2.w_2(
                1,
                engine as z6.g_2,
                RoomModelConverter.toDeviceKind(device),
                CompletionAdapter(completion),
                disable,
            )
        )
    }

    override fun inviteToOpenDevice(userID: String, device: DeviceType, timeoutSeconds: Int, completion: CompletionHandler?) {
        val option = RoomModelConverter.toDeviceKind(device)
        // The !! throws NullPointerException if the engine returns no request, before anything is
        // recorded locally.
        val inviteRequest = (engine as z6.g_2).a.O(
            userID,
            option,
            timeoutSeconds,
            DeviceRequestCallback(this, device, completion, userID),
        )!!
        // Invitations are kept per invited user and per device. A second invitation for the same
        // user and device replaces the stored handle.
        val sentInvitation = deviceRequestStore.sentDeviceInvitations[userID]
            ?: UserDeviceRequests(userID, emptyMap())
        val deviceRequests = sentInvitation.deviceRequests.toMutableMap()
        deviceRequests[device] = inviteRequest
        deviceRequestStore.sentDeviceInvitations[userID] = sentInvitation.copy(deviceRequests = deviceRequests)
        // The invitation list is appended to and not deduplicated, so a repeated invitation adds
        // another entry.
        deviceRequestStore.invitationListFlow.update { it + RoomModelConverter.toDeviceRequestInfo(inviteRequest) }
    }

    override fun cancelOpenDeviceInvitation(userID: String, device: DeviceType, completion: CompletionHandler?) {
        // Fails locally without calling the engine when no invitation for this user and device has
        // been recorded.
        if (deviceRequestStore.getInvitationRequest(userID, device) == null) {
            logger.log(1, "No invitation is sent")
            completion?.onFailure(u6.b_2.FAILED.a, "No invitation is sent")
            return
        } else {
            z6.g_2.k(
                z6.c_2(
                    engine as z6.g_2,
                    CompletionAdapter(completion, ConfirmInvitationCancel(this, userID, device)),
                    0
                )
            )
        }

    }

    override fun cancelOpenDeviceRequest(device: DeviceType, completion: CompletionHandler?) {
        // Fails locally without calling the engine when no application for this device is pending.
        if (deviceRequestStore.pendingDeviceApplications[device] == null) {
            logger.log(1, "No device application is requesting")
            completion?.onFailure(u6.b_2.FAILED.a, "No device application is requesting")
            return
        } else {
            z6.g_2.k(
                z6.c_2(
                    engine as z6.g_2,
                    CompletionAdapter(completion, DeviceRemovalAction(this, device)),
                    0
                )
            )
        }

    }

    override fun acceptOpenDeviceInvitation(userID: String, device: DeviceType, completion: CompletionHandler?) {
        handleDeviceInvitation(userID, device, true, completion)
    }

    override fun declineOpenDeviceInvitation(userID: String, device: DeviceType, completion: CompletionHandler?) {
        handleDeviceInvitation(userID, device, false, completion)

    }

    override fun updateParticipantNameCard(userID: String, nameCard: String, completion: CompletionHandler?) {
        z6.g_2.k(EngineUserTask(engine as z6.g_2, userID, nameCard, CompletionAdapter(completion), 9))
    }

    override fun setAdmin(userID: String, completion: CompletionHandler?) {
        z6.g_2.k(EngineUserTask(engine as z6.g_2, userID, B6.l.MANAGER, CompletionAdapter(completion), 6))
    }

    override fun revokeAdmin(userID: String, completion: CompletionHandler?) {
        z6.g_2.k(EngineUserTask(engine as z6.g_2, userID, B6.l.GENERAL_USER, CompletionAdapter(completion), 6))
    }

    override fun updateParticipantMetaData(userID: String, metaData: HashMap<String, String>, completion: CompletionHandler?) {
        z6.g_2.k(EngineUserTask(engine as z6.g_2, userID, metaData, CompletionAdapter(completion), 7))
    }

    override fun approveOpenDeviceRequest(device: DeviceType, userID: String, completion: CompletionHandler?) {
        handleDeviceRequest(device, userID, true, completion)
    }

    override fun rejectOpenDeviceRequest(device: DeviceType, userID: String, completion: CompletionHandler?) {
        handleDeviceRequest(device, userID, false, completion)
    }

    override fun requestToOpenDevice(
        device: DeviceType,
        timeoutSeconds: Int,
        completion: CompletionHandler?
    ) {
        val kind = RoomModelConverter.toDeviceKind(device)
        val request = (engine as z6.g_2).a.a(
            kind,
            timeoutSeconds,
            DeviceRequestHandler(this, device, completion),
        )!!
        // One pending application is kept per device, so a new request for the same device
        // overwrites the previous handle.
        deviceRequestStore.pendingDeviceApplications[device] = request
    }

    override fun addRoomParticipantListener(listener: RoomParticipantListener) {
        listenerManager.add(listener)
    }

    override fun removeRoomParticipantListener(listener: RoomParticipantListener) {
        listenerManager.remove(listener)
    }

    override fun getState(): RoomParticipantState {
        return state
    }

    private fun handleDeviceInvitation(
        userID: String,
        device: DeviceType,
        accept: Boolean,
        completion: CompletionHandler?
    ) {
        // Received invitations are looked up by the user who sent them, then by device. A missing
        // user or a missing device both fail with FAILED.
        val pendingRequest = deviceRequestStore.pendingDeviceInvitations[userID]
        val handle = pendingRequest?.deviceRequests?.get(device)
        if (handle == null) {
            logger.log(1, "Not receiving invitations")
            completion?.onFailure(u6.b_2.FAILED.a, "Not receiving invitations")
            return
        }
        z6.g_2.k(
            z6.a_2(
                engine as z6.g_2,
                accept,
                CompletionAdapter(completion, DeviceStartAction(this, userID, device)),
                1
            )
        )
    }

    private fun handleDeviceRequest(
        device: DeviceType,
        userID: String,
        approve: Boolean,
        completion: CompletionHandler?
    ) {
        // Received requests are looked up by requesting userID, then by device. A missing entry
        // fails before the engine is called.
        val pendingRequest = deviceRequestStore.receivedDeviceRequests[userID]
        val handle = pendingRequest?.deviceRequests?.get(device)
        if (handle == null) {
            logger.log(1, "Not receiving requests")
            completion?.onFailure(u6.b_2.FAILED.a, "Not receiving requests")
            return
        }
        z6.g_2.k(
            z6.a_2(
                engine as z6.g_2,
                approve,
                CompletionAdapter(completion, DeviceStopAction(this, device, userID)),
                1
            )
        )
    }

    fun putParticipant(participant: RoomParticipant) {
        // participantMap and participantListFlow are both keyed by userID, so an update replaces
        // the existing entry rather than duplicating it.
        participantMap[participant.userID] = participant
        participantListFlow.upsertByKey(participant) { it.userID }
        participant.userID
        B6.z_2.c()
        throw NullPointerException()
    }

    fun updateCameraParticipant(participant: RoomParticipant) {
        // An empty userID cannot match an entry, so it is ignored up front.
        if (participant.userID.isEmpty()) {
            return
        }

        // Only participants already in the camera list are replaced; this method never adds a new
        // camera participant.
        val existingParticipant = cameraParticipantsFlow.value.find { it.userID == participant.userID }

        if (existingParticipant?.userID == participant.userID) {
            cameraParticipantsFlow.replaceByKey(participant) { it.userID }

        }
    }

    // Lists requested and invited users that are not yet in the participant list.
    fun refreshMergedParticipants() {
        val currentList = participantListFlow.value
        // The seen set is seeded with every listed participant, so a requested or invited user
        // already in the list is never added again.
        val seenUserIds = mutableSetOf<String>()
        val mergedList = buildList {
            currentList.forEach { participant ->
                seenUserIds.add(participant.userID)
            }
            // requestMap is merged before invitationMap, so a user present in both appears once,
            // taken from requestMap. For example, list [a], requests {b}, invitations {b, c} gives
            // [b, c].
            requestMap.forEach { (userId, participant) ->
                if (seenUserIds.add(userId)) add(participant)
            }
            invitationMap.forEach { (userId, participant) ->
                if (seenUserIds.add(userId)) add(participant)
            }
        }
        mergedParticipantsFlow.value = mergedList
    }

    fun updateDeviceStatus(userID: String, deviceLambda: ReminderLambda, hasDevice: Boolean) {
        // Works on a copy so that the instance already held in participantMap and the flows is not
        // mutated before putParticipant replaces it.
        val participant = participantMap[userID]?.copy()
            ?: if (!hasDevice) {
                logger.log(0, "Ignore participant without stream userID: $userID")
                return
            } else {
                RoomParticipant(userID)
            }
        val status = RoomModelConverter.toDeviceStatus(hasDevice)
        when (deviceLambda) {
            ReminderLambda.CAMERA -> {
                participant.cameraStatus = status
                if (status == DeviceStatus.ON) {
                    // A camera turning on inserts or replaces the entry by userID, and turning it
                    // off removes every entry with that userID.
                    cameraParticipantsFlow.upsertByKey(participant) { it.userID }
                } else {
                    cameraParticipantsFlow.update { list ->
                        list.filter { it.userID != userID }
                    }
                }
            }
            ReminderLambda.MICROPHONE -> {
                participant.microphoneStatus = status
            }
            ReminderLambda.SCREEN_SHARE -> {
                participant.screenShareStatus = status
                if (status == DeviceStatus.ON) {
                    // Screen share is a single slot: turning it off clears the slot whoever holds
                    // it, and turning it on replaces any previous sharer.
                    screenShareParticipantFlow.update { participant }
                } else {
                    screenShareParticipantFlow.update { null }
                }
            }
        }
        putParticipant(participant)
    }

    suspend fun fetchParticipantListPage(roomID: String) {
        val cursor = ""
        // invitationMap is cleared before the first page is requested, because the cursor is
        // always empty here.
        invitationMap.clear()
        suspendCoroutine<Any> { continuation ->
            val conferenceListManager = listManager as w6.e_2
            conferenceListManager.a(
                o2.V_2(
                    conferenceListManager,
                    roomID,
                    cursor,
                    pageSize,
                    ParticipantListPageCallback(continuation, this),
                    3
                )
            )
        }
        throw ClassCastException()
    }

    suspend fun fetchInvitationListPage(roomID: String) {
        val cursor = ""
        // requestMap is cleared before the first page is requested, because the cursor is always
        // empty here.
        requestMap.clear()
        suspendCoroutine<Any> { continuation ->
            val conferenceInvitationManager = invitationManager as w6.c_2
            conferenceInvitationManager.a(
                o2.V_2(
                    conferenceInvitationManager,
                    roomID,
                    cursor,
                    pageSize,
                    InvitationListPageCallback(continuation, this),
                    1
                )
            )
        }
        throw ClassCastException()
    }

    private suspend fun fetchUserInfoList(cursor: String?) {
        // A cursor that is not a number also starts from sequence 0, but only a null or empty
        // cursor clears participantMap. For example, "120" resumes at 120, while "abc" restarts at
        // 0 and keeps the existing entries.
        val nextSequence = cursor?.toLongOrNull() ?: 0L
        if (cursor.isNullOrEmpty()) {
            participantMap.clear()
        }
        suspendCoroutine<B6.w_2> { continuation ->
            z6.g_2.k(E2.E_2(engine as z6.g_2, nextSequence, UserListCallback(continuation, this), 2))
        }
        throw NullPointerException()
    }

}
