/*
 * Holds the seat state of one live room and turns seat requests into room-engine calls. Seat list,
 * canvas, remote status and pending requests are state flows, and the public LiveSeatState is
 * built from them. Within this class only applySeatLayout writes the seat list, canvas and pending
 * list. Calls must come in order: beforeEnterRoom attaches the engine and TRTC listeners,
 * afterEnterRoom applies the first layout, and leaveRoom detaches them. Remote camera and
 * microphone control send requestSeatAction a bit mask: 1 for a locked seat, 2 for a camera not
 * allowed and 4 for a microphone not allowed.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.AVStatistics
import io.trtc.tuikit.atomicxcore.api.live.DeviceControlPolicy
import io.trtc.tuikit.atomicxcore.api.live.LiveCanvas
import io.trtc.tuikit.atomicxcore.api.live.LiveInfo
import io.trtc.tuikit.atomicxcore.api.live.LiveSeatListener
import io.trtc.tuikit.atomicxcore.api.live.LiveSeatState
import io.trtc.tuikit.atomicxcore.api.live.LiveSeatStore
import io.trtc.tuikit.atomicxcore.api.live.MoveSeatPolicy
import io.trtc.tuikit.atomicxcore.api.live.RegionInfo
import io.trtc.tuikit.atomicxcore.api.live.SeatInfo
import io.trtc.tuikit.atomicxcore.api.live.SeatUserInfo
import io.trtc.tuikit.atomicxcore.api.live.SuspendStatus
import io.trtc.tuikit.atomicxcore.impl.common.CompletionAdapter
import io.trtc.tuikit.atomicxcore.impl.common.ListenerDisposer
import io.trtc.tuikit.atomicxcore.impl.common.ListenerRegistry
import io.trtc.tuikit.atomicxcore.impl.common.Logger2
import io.trtc.tuikit.atomicxcore.impl.device.DeviceMappers
import app.enums.EnumOrdinals
import app.room.ErrorCode
import app.room.engine.RoomEngineManager
import executor.ExecutorConfig
import app.util.MediaOpenState
import app.util.RoomEngine
import app.util.SeatItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.json.JSONObject

internal class LiveSeatStoreImpl(internal val liveID: String) : LiveSeatStore(), LiveRoomLifecycle {

    private val engine: RoomEngine = RoomEngineManager.sharedInstance()
    internal val seatListFlow = MutableStateFlow<List<SeatInfo>>(emptyList())
    private val canvasFlow = MutableStateFlow(LiveCanvas())
    internal val remoteStatusMap = MutableStateFlow<Map<String, Any>>(LinkedHashMap())
    private val pendingFlow = MutableStateFlow<List<Any>>(emptyList())
    /**
     * These are plain sets rather than flows, so changing them emits nothing to observers.
     */
    internal val hasAudioStreamUserList = mutableSetOf<String>()
    internal val hasVideoStreamUserList = mutableSetOf<String>()
    internal val avStatisticsFlow = MutableStateFlow<List<AVStatistics>>(emptyList())

    /**
     * Built from four of the flows above; avStatisticsFlow is held separately and is not part of
     * this state.
     */
    override val liveSeatState: LiveSeatState = LiveSeatState(
        seatListFlow,
        canvasFlow,
        remoteStatusMap,
        pendingFlow,
    )
    internal val logger = Logger2("AtomicXCore-Live", "LiveSeatStoreImpl")
    private val eventListeners = ListenerRegistry<LiveSeatListener>()
    internal var liveInfo: LiveInfo? = null

    /**
     * Kept as fields so leaveRoom detaches the very instances that beforeEnterRoom attached.
     */
    private val engineListener = LiveSeatStateHandler(this)
    private val rtcListener = AVStatisticsListener(this)

    var seatFullInfo: SeatItem? = null


    /**
     * Attaches the room event listener to the engine and the statistics listener to the engine's
     * TRTC cloud; leaveRoom undoes both.
     */
    override fun beforeEnterRoom(liveID: String) {
        logger.info("API: beforeEnterRoom called with liveID=$liveID")
        engine.addRoomEventListener(engineListener)
        (engine as RoomEngineManager).engine.getTrtcCloud().addListener(rtcListener)
    }

    /**
     * Saves liveInfo first, then builds the canvas and seat list from the engine's roomList, read
     * as seat items.
     */
    override fun afterEnterRoom(liveInfo: LiveInfo) {
        logger.info("API: afterEnterRoom called with liveInfo=$liveInfo")
        this.liveInfo = liveInfo
        applySeatLayout(engine.roomList as List<SeatItem>)
    }

    override fun leaveRoom(liveID: String) {
        logger.info("API: leaveRoom called with liveID=$liveID")
        eventListeners.listeners.removeAll(ListenerDisposer)
        // Detaches the same engine and TRTC cloud listener instances that beforeEnterRoom
        // attached.
        engine.removeRoomEventListener(engineListener)
        (engine as RoomEngineManager).engine.getTrtcCloud().removeListener(rtcListener)
    }

    /**
     * Rebuilds seat state from a full list of seat items in the given order. The result replaces
     * the previous seat list rather than merging with it.
     */
    fun applySeatLayout(seatItems: List<SeatItem>) {
        val canvas = querySeatLayout()
        // When the layout query gives null, the previous canvas stays unchanged.
        if (canvas != null) canvasFlow.update { canvas }
        seatListFlow.update { seatItems.map { seat ->
            SeatInfo().apply {
                index = seat.seatIndex
                locked = seat.locked
                // A seat without a userId keeps the default userInfo; for a seated user each !!
                // throws NullPointerException when the item lacks userName, avatarUrl or
                // userMetadata. Only a CLOSED_BY_ADMIN state marks a device as not
                // allowed to open; every other state allows it.
                if (seat.userId != null) userInfo = SeatUserInfo(
                    userID = seat.userId!!,
                    userName = seat.userName!!,
                    avatarURL = seat.avatarUrl!!,
                    userMetadata = seat.userMetadata!!,
                    microphoneStatus = DeviceMappers.toDeviceStatus(seat.userMicrophoneStatus),
                    cameraStatus = DeviceMappers.toDeviceStatus(seat.userCameraStatus),
                    allowOpenMicrophone = seat.userMicrophoneStatus != MediaOpenState.CLOSED_BY_ADMIN,
                    allowOpenCamera = seat.userCameraStatus != MediaOpenState.CLOSED_BY_ADMIN,
                    suspendStatus = SuspendStatus.parse(EnumOrdinals.ordinal(seat.userSuspendStatus)),
                    // The seat's own live: this room's, or a connected co-host's.
                    liveID = seat.roomId ?: "",
                )
                // The region is copied from the item's width, height, x, y and borderRadius, in
                // that argument order.
                region = RegionInfo(seat.width, seat.height, seat.x, seat.y, seat.borderRadius)
            }
        }}
        // Every layout apply empties the pending list, whichever seats changed.
        pendingFlow.update { emptyList() }
    }

    fun querySeatLayout(): LiveCanvas? {
        // Builds {"api":"querySeatLayout","params":{"roomId":<liveID>}} and passes its text to
        // getUserSig. A non-null direct return is parsed into a canvas. A null return, or any
        // exception from the call or the parse, yields null.
        val result = JSONObject()
        val params = JSONObject()
        params.put("roomId", liveID)
        result.put("api", "querySeatLayout")
        result.put("params", params)
        try {
            // The callback only logs; the value used is the one returned directly.
            val invokeResult = engine.getUserSig(result.toString()) { response ->
                logger.info("callExperimentalAPI querySeatLayout response: $response")
            }
            logger.info("callExperimentalAPI querySeatLayout response: $invokeResult")
            if (invokeResult != null) {
                return LiveDataConverter.parseLiveCanvas(invokeResult)
            }
        } catch (e: Exception) {
            logger.error("callExperimentalAPI querySeatLayout failed, ${e.message}")
        }
        return null
    }

    override fun takeSeat(seatIndex: Int, completion: CompletionHandler?) {
        logger.info("API: takeSeat called with seatIndex=$seatIndex")
        // The response goes to TakeSeatResponseHandler together with this store, rather than to a
        // CompletionAdapter like the other seat calls.
        engine.takeSeat(seatIndex, 60, TakeSeatResponseHandler(this, completion))
    }

    override fun leaveSeat(completion: CompletionHandler?) {
        logger.info("API: leaveSeat called"); engine.leaveSeat(CompletionAdapter(completion))
    }

    override fun moveUserToSeat(userID: String?, targetIndex: Int, policy: MoveSeatPolicy?, completion: CompletionHandler?) {
        logger.info("API: moveUserToSeat called with userID=$userID, targetIndex=$targetIndex, policy=$policy")
        throw NullPointerException()
    }

    override fun lockSeat(seatIndex: Int, completion: CompletionHandler?) {
        logger.info("API: lockSeat called with seatIndex=$seatIndex")
        engine.requestSeatAction(seatIndex, ExecutorConfig(5), CompletionAdapter(completion))
    }

    override fun unlockSeat(seatIndex: Int, completion: CompletionHandler?) {
        logger.info("API: unlockSeat called with seatIndex=$seatIndex")
        // Sends a mask of 0, so none of the lock or device bits that the remote device methods set
        // is kept.
        engine.requestSeatAction(seatIndex, ExecutorConfig(0), CompletionAdapter(completion))
    }

    override fun kickUserOutOfSeat(userID: String?, completion: CompletionHandler?) {
        logger.info("API: kickUserOutOfSeat called with userID=$userID")
        engine.kickUserOutOfSeat(userID, CompletionAdapter(completion))
    }

    /**
     * Only UNLOCK_ONLY sends a request. Any other policy returns at once, with no engine call and
     * no completion callback.
     */
    override fun openRemoteCamera(userID: String?, policy: DeviceControlPolicy, completion: CompletionHandler?) {
        logger.info("API: openRemoteCamera called with userID=$userID, policy=$policy")
        if (policy == DeviceControlPolicy.UNLOCK_ONLY) {
            val info = findSeatByUserId(userID)
            if (info == null) {
                logger.error("Response: openRemoteCamera failed, user not find:$userID")
                completion?.onFailure(ErrorCode.FAILED.code, "user not find")
                return
            }
            // Bit 4 carries a microphone that is not allowed, and bit 1 the lock, so opening the
            // camera keeps both. For example, a locked seat with the microphone allowed sends 1,
            // leaving bit 2 clear.
            val audio = if (info.userInfo.allowOpenMicrophone) 0 else 4
            engine.requestSeatAction(info.index, ExecutorConfig((if (info.locked) 1 else 0) or audio), CompletionAdapter(completion))
        }
    }

    override fun closeRemoteCamera(userID: String?, completion: CompletionHandler?) {
        logger.info("API: closeRemoteCamera called with userID=$userID")
        // A null, empty or unseated userID fails with ErrorCode.FAILED before any engine call.
        val info = findSeatByUserId(userID)
        if (info == null) {
            logger.error("Response: closeRemoteCamera failed, user not find:$userID")
            completion?.onFailure(ErrorCode.FAILED.code, "user not find")
            return
        }
        val audio = if (info.userInfo.allowOpenMicrophone) 0 else 4
        // Sets bit 2 while keeping the lock and microphone bits. A locked seat whose microphone is
        // not allowed sends 1|2|4 = 7; an unlocked one with the microphone allowed sends 2.
        engine.requestSeatAction(info.index, ExecutorConfig((if (info.locked) 1 else 0) or 2 or audio), CompletionAdapter(completion))
    }

    override fun openRemoteMicrophone(userID: String?, policy: DeviceControlPolicy, completion: CompletionHandler?) {
        logger.info("API: openRemoteMicrophone called with userID=$userID, policy=$policy")
        if (policy == DeviceControlPolicy.UNLOCK_ONLY) {
            val info = findSeatByUserId(userID)
            if (info == null) {
                logger.error("Response: openRemoteMicrophone failed, user not find:$userID")
                completion?.onFailure(ErrorCode.FAILED.code, "user not find")
                return
            }
            // Mirrors openRemoteCamera with the roles swapped: bit 2 keeps a camera that is not
            // allowed, and bit 4 is left clear.
            val video = if (info.userInfo.allowOpenCamera) 0 else 2
            engine.requestSeatAction(info.index, ExecutorConfig((if (info.locked) 1 else 0) or video), CompletionAdapter(completion))
        }
    }

    override fun closeRemoteMicrophone(userID: String?, completion: CompletionHandler?) {
        logger.info("API: closeRemoteMicrophone called with userID=$userID")
        val info = findSeatByUserId(userID)
        if (info == null) {
            logger.error("closeRemoteMicrophone failed, user not find:$userID")
            val code = ErrorCode.FAILED
            logger.info("Response: closeRemoteMicrophone onFailure with code=${code.code}, message=user not find")
            completion?.onFailure(code.code, "user not find")
            return
        }
        val video = if (info.userInfo.allowOpenCamera) 0 else 2
        // Always sets bit 4. An unlocked seat with the camera allowed sends 4; a locked one with
        // the camera not allowed sends 7.
        engine.requestSeatAction(info.index, ExecutorConfig((if (info.locked) 1 else 0) or video or 4), CompletionAdapter(completion))
    }

    override fun muteMicrophone() {
        // Returns no result: unlike unmuteMicrophone, it has no completion for reporting failure.
        logger.info("API: muteMicrophone called"); engine.muteMicrophone()
    }

    override fun unmuteMicrophone(completion: CompletionHandler?) {
        logger.info("API: unmuteMicrophone called"); engine.unmuteMicrophone(CompletionAdapter(completion))
    }

    override fun addLiveSeatEventListener(listener: LiveSeatListener?) {
        logger.info("API: addLiveSeatEventListener called with listener=$listener")
        // A null listener is ignored here and in removal.
        listener?.let { eventListeners.add(it) }
    }

    override fun removeLiveSeatEventListener(listener: LiveSeatListener?) {
        logger.info("API: removeLiveSeatEventListener called with listener=$listener")
        listener?.let { eventListeners.remove(it) }
    }
}
