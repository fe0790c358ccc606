/*
 * Keeps one room's participant data in MutableStateFlows and exposes read-only views of them
 * through `state`. The data is the in-room list, camera users, the screen sharer, scheduled
 * attendees, invitees and pending device requests. Admin and device commands go to the room engine
 * on the main thread. A CompletionAdapter wraps each caller's handler, and some adapters also
 * carry an action object built with this store. Paged engine lookups become suspending calls
 * through suspendCoroutine and run in a Dispatchers.Main scope. Device-request bookkeeping lives
 * in deviceRequestStore, and putParticipant keeps participantMap, the list flow, the map flow and
 * the local participant in step.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import com.tencent.cloud.tuikit.engine.extension.TUIConferenceInvitationManager
import com.tencent.cloud.tuikit.engine.extension.TUIConferenceListManager
import app.room.ErrorCode
import app.room.engine.RoomEngineManager
import app.util.UserRole
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.UserInfoListResult
import live.conference.CallInvitation
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.ListResultCompletionHandler
import io.trtc.tuikit.atomicxcore.api.room.DeviceRequestInfo
import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.device.DeviceType
import io.trtc.tuikit.atomicxcore.api.room.RoomInfo
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipant
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantListener
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantState
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantStatus
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantStore
import io.trtc.tuikit.atomicxcore.api.room.RoomUser
import io.trtc.tuikit.atomicxcore.impl.common.CompletionAdapter
import io.trtc.tuikit.atomicxcore.impl.common.ListenerRegistry
import io.trtc.tuikit.atomicxcore.impl.common.Logger2
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * roomID is used only to build the conference and invitation observers; later calls read the room
 * ID from roomInfo.
 */
class RoomParticipantStoreImpl(roomID: String) : RoomParticipantStore(), ManagedStore {

    val maxParticipantCount = 300
    /**
     * Page size for the attendee and invitation list fetches; only the first page of each is ever
     * requested.
     */
    private val pageSize = 50
    val logger = Logger2("RoomParticipantStoreImpl")
    /**
     * True while a getParticipantList fetch is running; a call made in that window fails with
     * FREQ_LIMIT instead of starting a second fetch.
     */
    var isRequestLimited = false
    var isInitialized = false
    /**
     * Keyed by userID; putParticipant is what writes it, and fetchUserInfoList clears it on a
     * first-page fetch.
     */
    val participantMap = mutableMapOf<String, RoomParticipant>()
    /**
     * Filled from the invitation list by fetchInvitationListPage, keyed by invitee userId.
     */
    val requestMap = mutableMapOf<String, RoomParticipant>()
    /**
     * Filled with SCHEDULED attendees by fetchParticipantListPage.
     */
    val invitationMap = mutableMapOf<String, RoomParticipant>()
    /**
     * Fetch coroutines run on the main dispatcher, so the flag, maps and flows they touch are
     * updated on the main thread.
     */
    val scope = CoroutineScope(Dispatchers.Main)
    val eventHandler = RoomOwner()
    val roomEngine: RoomEngineManager = RoomEngineManager.getInstance()
    /**
     * Both managers are cast once at construction; if the engine's stored values are not these
     * types, constructing the store throws.
     */
    val listManager = roomEngine.getStateValue(3) as TUIConferenceListManager
    val invitationManager = roomEngine.getStateValue(4) as TUIConferenceInvitationManager
    /**
     * Null or an empty roomID means not in a room, and getParticipantList rejects the call.
     */
    var roomInfo: RoomInfo? = null
    val listenerManager = ListenerRegistry<RoomParticipantListener>()
    /**
     * The observers receive this during field initialization, before the init block has assigned
     * deviceRequestStore and state.
     */
    val engineObserver = RoomEventAdapter(this)
    val requestObserver = RoomConferenceObserver(this, roomID)
    val invitationObserver = RoomInvitationObserver(this, roomID)
    val deviceRequestStore: DeviceRequestStore

    val participantListFlow = MutableStateFlow<List<RoomParticipant>>(emptyList())
    /**
     * An empty cursor means the first page or no further pages, depending on whether it is being
     * sent or was returned.
     */
    val cursorFlow = MutableStateFlow<String>("")
    val cameraParticipantsFlow = MutableStateFlow<List<RoomParticipant>>(emptyList())
    val screenShareParticipantFlow = MutableStateFlow<RoomParticipant?>(null)
    /**
     * Rebuilt only by refreshMergedParticipants.
     */
    val mergedParticipantsFlow = MutableStateFlow<List<RoomParticipant>>(emptyList())

    /**
     * Holds immutable snapshots taken with toMap, so collectors never see participantMap being
     * mutated later.
     */
    private val participantMapFlow = MutableStateFlow<Map<String, RoomParticipant>>(mutableMapOf())
    val requestMapFlow = MutableStateFlow<Map<String, Any>>(mutableMapOf())
    /**
     * Not part of state, so it is reachable only through this class.
     */
    val volumeMapFlow = MutableStateFlow<Map<String, Int>>(emptyMap())
   val localParticipantFlow = MutableStateFlow(RoomParticipant())

    override val state: RoomParticipantState

    /**
     * The request and invitation flows are created here and handed only to DeviceRequestStore and
     * to state, so writes to them go through deviceRequestStore.
     */
    init {
        val requestListFlow = MutableStateFlow<List<DeviceRequestInfo>>(emptyList())
        val invitationListFlow = MutableStateFlow<List<DeviceRequestInfo>>(emptyList())
        deviceRequestStore = DeviceRequestStore(requestListFlow, invitationListFlow)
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


    /**
     * Returns the whole accumulated list, not just the fetched page. For example, "" clears and
     * loads the first page and yields cursor "50"; passing "50" then appends the next page to the
     * same list.
     */
    override fun getParticipantList(cursor: String, completion: ListResultCompletionHandler<RoomParticipant>?) {
        val roomID = roomInfo?.roomID
        if (roomID.isNullOrEmpty()) {
            logger.log(2, "getParticipantList failed, not in room")
            completion?.onFailure(ErrorCode.OPERATION_INVALID_BEFORE_ENTER_ROOM.code, "not in room")
            return
        }
        if (isRequestLimited) {
            logger.log(2, "getParticipantList failed, request limit")
            completion?.onFailure(ErrorCode.FREQ_LIMIT.code, "request limit")
            return
        }
        scope.launch {
            isRequestLimited = true
            fetchUserInfoList(cursor)
            isRequestLimited = false
            // The success callback reads the flows after fetchUserInfoList has returned, so it
            // sees this page's participants and the new cursor.
            completion?.onSuccess(participantListFlow.value, cursorFlow.value)
        }
    }

    override fun kickUser(userID: String, completion: CompletionHandler?) {
        // Like the other admin calls below, this only forwards to the engine on the main thread,
        // and the adapter reports the engine's result to completion.
        RoomEngineManager.runOnMainThread { roomEngine.engine.kickRemoteUserOutOfRoom(userID, CompletionAdapter(completion)) }
    }

    override fun transferOwner(userID: String, completion: CompletionHandler?) {
        // Ownership is transferred by changing the target user's role to ROOM_OWNER.
        RoomEngineManager.runOnMainThread { roomEngine.engine.changeUserRole(userID, UserRole.ROOM_OWNER, CompletionAdapter(completion)) }
    }

    override fun disableAllMessages(disable: Boolean, completion: CompletionHandler?) {
        RoomEngineManager.runOnMainThread { roomEngine.engine.disableSendingMessageForAllUser(disable, CompletionAdapter(completion)) }
    }

    override fun disableUserMessage(userID: String, disable: Boolean, completion: CompletionHandler?) {
        RoomEngineManager.runOnMainThread { roomEngine.engine.disableSendingMessageByAdmin(userID, disable, CompletionAdapter(completion)) }
    }

    override fun muteMicrophone() {
        RoomEngineManager.runOnMainThread { roomEngine.engine.muteLocalAudio() }
    }

    override fun unmuteMicrophone(completion: CompletionHandler?) {
        RoomEngineManager.runOnMainThread { roomEngine.engine.unmuteLocalAudio(CompletionAdapter(completion)) }
    }

    override fun closeParticipantDevice(userID: String, device: DeviceType, completion: CompletionHandler?) {
        RoomEngineManager.runOnMainThread {
            roomEngine.engine.closeRemoteDeviceByAdmin(
                userID,
                RoomModelConverter.toDeviceKind(device),
                CompletionAdapter(completion),
            )
        }
    }

    override fun disableAllDevices(device: DeviceType, disable: Boolean, completion: CompletionHandler?) {
        RoomEngineManager.runOnMainThread {
            roomEngine.engine.disableDeviceForAllUserByAdmin(
                RoomModelConverter.toDeviceKind(device),
                disable,
                CompletionAdapter(completion),
            )
        }
    }

    /**
     * Calls the engine directly rather than through runOnMainThread because the returned request
     * handle is needed at once; `!!` throws if the engine returns null.
     */
    override fun inviteToOpenDevice(userID: String, device: DeviceType, timeoutSeconds: Int, completion: CompletionHandler?) {
        val option = RoomModelConverter.toDeviceKind(device)
        val inviteRequest = roomEngine.engine.openRemoteDeviceByAdmin(
            userID,
            option,
            timeoutSeconds,
            DeviceRequestCallback(this, device, completion, userID),
        )!!
        // A user with no earlier invitation starts from an empty device map; an existing entry for
        // the same device is overwritten by the new handle.
        val sentInvitation = deviceRequestStore.invitationsByUser[userID]
            ?: UserDeviceRequests(userID, emptyMap())
        val deviceRequests = sentInvitation.deviceRequests.toMutableMap()
        deviceRequests[device] = inviteRequest
        deviceRequestStore.invitationsByUser[userID] = sentInvitation.copy(deviceRequests = deviceRequests)
        // The new request is appended to the pending-invitation list that state exposes.
        deviceRequestStore.pendingDeviceInvitations.update { it + RoomModelConverter.toDeviceRequestInfo(inviteRequest) }
    }

    override fun cancelOpenDeviceInvitation(userID: String, device: DeviceType, completion: CompletionHandler?) {
        // Only an invitation recorded by inviteToOpenDevice can be cancelled; otherwise the call
        // fails with FAILED without contacting the engine.
        if (deviceRequestStore.getInvitationRequest(userID, device) == null) {
            logger.log(1, "No invitation is sent")
            completion?.onFailure(ErrorCode.FAILED.code, "No invitation is sent")
            return
        } else {
            RoomEngineManager.runOnMainThread {
                // The handle is looked up again inside the posted block, so `!!` throws if the
                // entry was removed between the check and the main-thread run.
                roomEngine.engine.cancelRequest(
                    deviceRequestStore.getInvitationRequest(userID, device)!!.requestId,
                    CompletionAdapter(completion, DeviceSelectionAction(this, userID, device)),
                )
            }
        }

    }

    override fun cancelOpenDeviceRequest(device: DeviceType, completion: CompletionHandler?) {
        // Own device requests are indexed by device alone, so at most one outstanding request per
        // device can be cancelled.
        if (deviceRequestStore.deviceRequestIndex[device] == null) {
            logger.log(1, "No device application is requesting")
            completion?.onFailure(ErrorCode.FAILED.code, "No device application is requesting")
            return
        } else {
            RoomEngineManager.runOnMainThread {
                roomEngine.engine.cancelRequest(
                    deviceRequestStore.deviceRequestIndex[device]!!.requestId,
                    CompletionAdapter(completion, DeviceRemovalAction(this, device)),
                )
            }
        }

    }

    override fun acceptOpenDeviceInvitation(userID: String, device: DeviceType, completion: CompletionHandler?) {
        // Accept and decline share one path and differ only in the flag sent to the engine.
        handleDeviceInvitation(userID, device, true, completion)
    }

    override fun declineOpenDeviceInvitation(userID: String, device: DeviceType, completion: CompletionHandler?) {
        handleDeviceInvitation(userID, device, false, completion)

    }

    override fun updateParticipantNameCard(userID: String, nameCard: String, completion: CompletionHandler?) {
        RoomEngineManager.runOnMainThread { roomEngine.engine.changeUserNameCard(userID, nameCard, CompletionAdapter(completion)) }
    }

    override fun setAdmin(userID: String, completion: CompletionHandler?) {
        RoomEngineManager.runOnMainThread { roomEngine.engine.changeUserRole(userID, UserRole.MANAGER, CompletionAdapter(completion)) }
    }

    override fun revokeAdmin(userID: String, completion: CompletionHandler?) {
        RoomEngineManager.runOnMainThread { roomEngine.engine.changeUserRole(userID, UserRole.GENERAL_USER, CompletionAdapter(completion)) }
    }

    override fun updateParticipantMetaData(userID: String, metaData: HashMap<String, ByteArray?>?, completion: CompletionHandler?) {
        RoomEngineManager.runOnMainThread { roomEngine.engine.setCustomInfoForUser(userID, metaData, CompletionAdapter(completion)) }
    }

    override fun approveOpenDeviceRequest(device: DeviceType, userID: String, completion: CompletionHandler?) {
        // Approve and reject share handleDeviceRequest and differ only in the flag sent to the
        // engine.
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
        // Synchronous like inviteToOpenDevice so the handle can be indexed; a second request for
        // the same device replaces the index entry.
        val request = roomEngine.engine.applyToAdminToOpenLocalDevice(
            kind,
            timeoutSeconds,
            DeviceRequestHandler(this, device, completion),
        )!!
        deviceRequestStore.deviceRequestIndex[device] = request
    }

    override fun addRoomParticipantListener(listener: RoomParticipantListener) {
        listenerManager.add(listener)
    }

    override fun removeRoomParticipantListener(listener: RoomParticipantListener) {
        listenerManager.remove(listener)
    }

    /**
     * Looks up an incoming invitation in requestsByUser by user and device, and fails with FAILED
     * if there is none. Otherwise it answers the invitation with a DeviceStartAction attached to
     * the adapter.
     */
    private fun handleDeviceInvitation(
        userID: String,
        device: DeviceType,
        accept: Boolean,
        completion: CompletionHandler?
    ) {
        val pendingRequest = deviceRequestStore.requestsByUser[userID]
        val handle = pendingRequest?.deviceRequests?.get(device)
        if (handle == null) {
            logger.log(1, "Not receiving invitations")
            completion?.onFailure(ErrorCode.FAILED.code, "Not receiving invitations")
            return
        }
        RoomEngineManager.runOnMainThread {
            roomEngine.engine.responseRemoteRequest(
                handle.requestId,
                accept,
                CompletionAdapter(completion, DeviceStartAction(this, device, userID)),
            )
        }
    }

    /**
     * Mirrors handleDeviceInvitation, but looks in applicationsByUser and attaches a
     * DeviceStopAction built with the same user and device.
     */
    private fun handleDeviceRequest(
        device: DeviceType,
        userID: String,
        approve: Boolean,
        completion: CompletionHandler?
    ) {
        val pendingRequest = deviceRequestStore.applicationsByUser[userID]
        val handle = pendingRequest?.deviceRequests?.get(device)
        if (handle == null) {
            logger.log(1, "Not receiving requests")
            completion?.onFailure(ErrorCode.FAILED.code, "Not receiving requests")
            return
        }
        RoomEngineManager.runOnMainThread {
            roomEngine.engine.responseRemoteRequest(
                handle.requestId,
                approve,
                CompletionAdapter(completion, DeviceStopAction(this, userID, device)),
            )
        }
    }

    fun putParticipant(participant: RoomParticipant) {
        participantMap[participant.userID] = participant
        // Replaces an existing entry with the same userID, or adds a new one, so the list never
        // holds two entries for one user.
        participantListFlow.upsertByKey(participant) { it.userID }
        participantMapFlow.value = participantMap.toMap()
        // Only the signed-in user's entry also updates localParticipantFlow.
        if (participant.userID == roomEngine.engine.selfUserId) localParticipantFlow.value = participant
    }

    /**
     * Only replaces an entry already in the camera list; an absent or empty-ID participant changes
     * nothing, and adding happens in updateDeviceStatus.
     */
    fun updateCameraParticipant(participant: RoomParticipant) {
        if (participant.userID.isEmpty()) {
            return
        }

        val existingParticipant = cameraParticipantsFlow.value.find { it.userID == participant.userID }

        // This comparison is true exactly when a camera entry with this userID was found.
        if (existingParticipant?.userID == participant.userID) {
            cameraParticipantsFlow.replaceByKey(participant) { it.userID }

        }
    }

    // Lists requested and invited users that are not yet in the participant list.
    fun refreshMergedParticipants() {
        val currentList = participantListFlow.value
        val seenUserIds = mutableSetOf<String>()
        // Users already in the participant list are skipped, and requestMap is read before
        // invitationMap. A user in both maps therefore appears once, with the requestMap entry.
        val mergedList = buildList {
            currentList.forEach { participant ->
                seenUserIds.add(participant.userID)
            }
            requestMap.forEach { (userId, participant) ->
                if (seenUserIds.add(userId)) add(participant)
            }
            invitationMap.forEach { (userId, participant) ->
                if (seenUserIds.add(userId)) add(participant)
            }
        }
        mergedParticipantsFlow.value = mergedList
    }

    /**
     * An unknown user whose device turned off is ignored. An unknown user whose device turned on
     * is created with only a userID. For example, CAMERA on for unseen "u1" adds
     * RoomParticipant("u1") with its camera ON to both the camera list and the participant list.
     */
    fun updateDeviceStatus(userID: String, deviceLambda: DeviceType, hasDevice: Boolean) {
        // The status fields are set on copy() of the stored entry, which putParticipant then
        // writes back.
        val participant = participantMap[userID]?.copy()
            ?: if (!hasDevice) {
                logger.log(0, "Ignore participant without stream userID: $userID")
                return
            } else {
                RoomParticipant(userID)
            }
        val status = RoomModelConverter.toDeviceStatus(hasDevice)
        when (deviceLambda) {
            DeviceType.CAMERA -> {
                participant.cameraStatus = status
                if (status == DeviceStatus.ON) {
                    cameraParticipantsFlow.upsertByKey(participant) { it.userID }
                } else {
                    cameraParticipantsFlow.update { list ->
                        list.filter { it.userID != userID }
                    }
                }
            }
            DeviceType.MICROPHONE -> {
                participant.microphoneStatus = status
            }
            DeviceType.SCREEN_SHARE -> {
                participant.screenShareStatus = status
                if (status == DeviceStatus.ON) {
                    // Only one screen sharer is held; a screen-share-off event for any user clears
                    // it, whoever was sharing.
                    screenShareParticipantFlow.update { participant }
                } else {
                    screenShareParticipantFlow.update { null }
                }
            }
        }
        // Microphone changes reach observers only through this call, since no separate microphone
        // flow exists.
        putParticipant(participant)
    }

    /**
     * Always fetches the first page of attendees, up to pageSize, after clearing invitationMap. It
     * does not update mergedParticipantsFlow; refreshMergedParticipants reads the map.
     */
    suspend fun fetchParticipantListPage(roomID: String) {
        val cursor = ""
        invitationMap.clear()
        val attendees = suspendCoroutine<List<RoomUser>> { continuation ->
            val conferenceListManager = listManager
            RoomEngineManager.runOnMainThread {
                conferenceListManager.fetchAttendeeList(
                    roomID,
                    cursor,
                    pageSize,
                    FetchAttendeeListCallback(continuation, this),
                )
            }
        }
        // Each attendee becomes a SCHEDULED participant keyed by userID, and a repeated userID
        // keeps the last entry.
        for (user in attendees) invitationMap[user.userID] = RoomParticipant(user.userID, user.userName, user.avatarURL, status = RoomParticipantStatus.SCHEDULED)
    }

    /**
     * Same pattern as fetchParticipantListPage, but fills requestMap from the first page of the
     * invitation list, using each invitation's status.
     */
    suspend fun fetchInvitationListPage(roomID: String) {
        val cursor = ""
        requestMap.clear()
        val invitations = suspendCoroutine<List<CallInvitation>> { continuation ->
            val conferenceInvitationManager = invitationManager
            RoomEngineManager.runOnMainThread {
                conferenceInvitationManager.getInvitationList(
                    roomID,
                    cursor,
                    pageSize,
                    FetchInvitationListCallback(continuation, this),
                )
            }
        }
        for (call in invitations) requestMap[call.invitee.userId] = RoomModelConverter.toRoomParticipantFromInvitation(call.invitee, call.status)
    }

    suspend fun fetchUserInfoList(cursor: String?) {
        // A null, empty or non-numeric cursor becomes sequence 0. Only null or empty clears the
        // list, so a non-numeric cursor refetches the first page into the existing list, where
        // putParticipant's upsert avoids duplicates.
        val nextSequence = cursor?.toLongOrNull() ?: 0L
        if (cursor.isNullOrEmpty()) {
            participantMap.clear()
            participantListFlow.value = emptyList()
            participantMapFlow.value = emptyMap()
        }
        val result = suspendCoroutine<UserInfoListResult> { continuation ->
            RoomEngineManager.runOnMainThread { roomEngine.engine.getUserList(nextSequence, FetchUserListCallback(continuation, this)) }
        }
        for (userInfo in result.userInfoList) putParticipant(RoomModelConverter.toRoomParticipantWithStatus(userInfo, RoomParticipantStatus.IN_ROOM))
        // The engine reports the end of the list as nextSequence 0, which is stored as the empty
        // cursor; any other value is kept as its decimal string for the next call.
        cursorFlow.value = if (result.nextSequence == 0L) "" else result.nextSequence.toString()
    }

}
