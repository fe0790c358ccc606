/*
 * Implements the live-list store: three state flows, for the fetched list, its paging cursor and
 * the current live's info, back liveState, and the public calls drive the engine's live-list
 * manager. Each call logs, wraps the caller's handler in a callback object that receives this
 * store, and posts the engine request with RoomEngineManager.runOnMainThread, so results arrive
 * asynchronously. Create and join report the component, mark the live as entered in
 * LiveStoreFactory and turn QoS on; end and leave notify pending tasks and LiveStoreFactory before
 * posting the stop or leave request.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import app.room.ErrorCode
import app.room.engine.RoomEngineManager
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.LiveInfo
import io.trtc.tuikit.atomicxcore.api.live.LiveInfoCompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.LiveListListener
import io.trtc.tuikit.atomicxcore.api.live.LiveListState
import io.trtc.tuikit.atomicxcore.api.live.LiveListStore
import io.trtc.tuikit.atomicxcore.api.live.MetaDataCompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.SeatLayoutTemplate
import io.trtc.tuikit.atomicxcore.api.live.StopLiveCompletionHandler
import io.trtc.tuikit.atomicxcore.impl.common.ListenerRegistry
import io.trtc.tuikit.atomicxcore.impl.common.Logger2
import kotlinx.coroutines.flow.MutableStateFlow
import live.conference.RoomInfoField
import org.json.JSONException
import org.json.JSONObject

class LiveListStoreImpl : LiveListStore() {

    /**
     * These flows are the same instances wrapped by liveState, so assigning their values is what
     * observers of the state see; reset restores them to these initial values.
     */
    val liveListFlow = MutableStateFlow(emptyList<LiveInfo>())
    val cursorFlow = MutableStateFlow("")
    val liveInfoFlow = MutableStateFlow(
        LiveInfo(
            seatTemplate = SeatLayoutTemplate.VideoDynamicGrid9Seats
        )
    )
    val logger = Logger2("AtomicXCore-Live", "LiveListStoreImpl")
    val listenerSet = ListenerRegistry<LiveListListener>()
    val liveEngine: RoomEngineManager = RoomEngineManager.getInstance()
    /**
     * The cast throws at construction if the state value stored under that index is not a
     * TUILiveListManager.
     */
    val liveListManager: TUILiveListManager = liveEngine.getStateValue(2) as TUILiveListManager
    /**
     * Receivers told that the current live is about to be left; endLive and leaveLive notify them
     * before the engine request is even posted.
     */
    val pendingTasks = ListenerRegistry<RoomLeaveCallback>()
    override val liveState: LiveListState = LiveListState(
        liveListFlow,
        cursorFlow,
        liveInfoFlow
    )

    /**
     * Both handlers keep a reference to this store; the room event listener is added directly,
     * while the list observer is added on the main thread.
     */
    init {
        val liveRoomEventHandler = LiveRoomEventHandler(this)
        val liveInfoChangeObserver = LiveInfoChangeObserver(this)
        liveEngine.addRoomEventListener(liveRoomEventHandler)

        val manager = liveListManager
        RoomEngineManager.runOnMainThread { manager.addObserver(liveInfoChangeObserver) }
   }

    /**
     * Builds a command such as {"api":"enableLiveQos","params":{"enable":true}} and hands its
     * string to getUserSig with no callback; a JSONException is only logged, never rethrown.
     */
    fun setLiveQos(enable: Boolean) {
        try {
            val api = JSONObject()
            val params = JSONObject()
            api.put("api", "enableLiveQos")
            params.put("enable", enable)
            api.put("params", params)
            liveEngine.getUserSig(api.toString(), null)
        } catch (e: JSONException) {
            logger.error("enableLiveQos:${e.message}")
        }
    }

     override fun addLiveListListener(listener: LiveListListener) {
         logger.info("API: addLiveListListener called with listener=$listener")
        listenerSet.register(listener)
    }

     override fun createLive(liveInfo: LiveInfo, callback: LiveInfoCompletionHandler?) {
        logger.info( "API: createLive: $liveInfo")
        reportComponent()
        LiveStoreFactory.instance.onEnter(liveInfo.liveID)
        // Unlimited-room mode is requested only for non-audio seat templates.
        if (!LiveInfoConverter.isAudioSeatTemplate(liveInfo.seatTemplate)) {
            val api = JSONObject()
            val params = JSONObject()
            try {
                api.put("api", "enableUnlimitedRoom")
                params.put("enable", true)
                api.put("params", params)
                liveEngine.getUserSig(api.toString(), null)
            } catch (e: JSONException) {
                logger.error("enableUnlimitedRoom:${e.message}")
            }
        }
        // QoS is switched on here for every template, whereas endLive and leaveLive switch it off
        // only for non-audio templates.
        setLiveQos(true)

        val roomInfo = LiveInfoConverter.toRoomInfo(liveInfo)
        // createLive returns before the engine answers; the caller learns the outcome only through
        // this wrapped callback.
        val createLiveCallback = CreateLiveCallback(this, callback)
        val manager = liveListManager
        RoomEngineManager.runOnMainThread { manager.startLive(roomInfo, createLiveCallback) }
    }

    override fun endLive(callback: StopLiveCompletionHandler?) {
        logger.info("API: endLive: ${liveInfoFlow.value.liveID}")

        if (!LiveInfoConverter.isAudioSeatTemplate(liveInfoFlow.value.seatTemplate)) {
            setLiveQos(false)
        }

        // The live ID is read from the current state at call time, so a reset before this call
        // leaves it at LiveInfo's default.
        val liveID = liveInfoFlow.value.liveID
        pendingTasks.notify(WillLeaveRoomNotifier(liveID) )
        // Pending tasks and the factory are told of the leave even if the stop request later
        // fails.
        LiveStoreFactory.instance.onLeave(liveID)

        val stopLiveCallback = StopLiveCallback(this, callback)
        val manager = liveListManager
        RoomEngineManager.runOnMainThread { manager.stopLive(stopLiveCallback) }
    }

     override fun fetchLiveList(cursor: String?, count: Int, callback: CompletionHandler?) {
         logger.info( "API: fetchLiveList: cursor=$cursor, count=$count")
        // The requested cursor is also handed to the callback alongside the caller's handler.
        val getRoomListCallback = FetchLiveListCallback(this, cursor, callback)
        val manager = liveListManager
        RoomEngineManager.runOnMainThread { manager.fetchLiveList(cursor, count, getRoomListCallback) }
    }

     override fun fetchLiveInfo(liveID: String, callback: LiveInfoCompletionHandler?) {
        logger.info("API: getLiveInfo: liveID = $liveID")
        val getRoomInfoCallback = LiveInfoFetchCallback(this, callback)
        val manager = liveListManager
        RoomEngineManager.runOnMainThread { manager.getLiveInfo(liveID, getRoomInfoCallback) }
    }

     override fun joinLive(liveID: String?, callback: LiveInfoCompletionHandler?) {
        logger.info("API: joinLive: $liveID")
        reportComponent()
        // A null live ID is recorded in the factory as an empty string, but is passed to the
        // engine as null.
        LiveStoreFactory.instance.onEnter(liveID ?: "")
        setLiveQos(true)

        val joinLiveCallback = JoinLiveCallback(this, callback)
        val manager = liveListManager
        RoomEngineManager.runOnMainThread { manager.joinLive(liveID, joinLiveCallback) }
    }

    override fun leaveLive(callback: CompletionHandler?) {
        logger.info("API: leaveLive: ${liveInfoFlow.value.liveID}")
        if (!LiveInfoConverter.isAudioSeatTemplate(liveInfoFlow.value.seatTemplate)) {
            setLiveQos(false)
        }

        val liveID = liveInfoFlow.value.liveID
        // Same ordering as endLive: receivers and the factory hear of the leave before the request
        // is posted.
        pendingTasks.notify(RoomWillLeaveNotifier(liveID))
        LiveStoreFactory.instance.onLeave(liveID)

        val leaveLiveCallback = LeaveLiveCallback(this, callback)
        val manager = liveListManager
        RoomEngineManager.runOnMainThread { manager.leaveLive(leaveLiveCallback) }
    }

    override fun queryMetaData(keys: List<String>, callback: MetaDataCompletionHandler?) {
        logger.info( "API: queryMetaData: $keys")
        val queryMetadataCallback = MetaDataQueryCallback(this, callback)
        val engine = liveEngine.engine
        // Metadata goes through the raw room engine rather than the live-list manager.
        RoomEngineManager.runOnMainThread { engine.getRoomMetadata(keys, queryMetadataCallback) }
    }

     override fun removeLiveListListener(listener: LiveListListener) {
         logger.info( "API: removeLiveListListener called with listener=$listener")
        listenerSet.unregister(listener)
    }

     /**
      * Only the three flows are restored; registered listeners, pending tasks and the engine state
      * are left untouched.
      */
     override fun reset() {
         logger.info( "API: reset")
        liveListFlow.value = emptyList()
        cursorFlow.value = ""
        liveInfoFlow.value = LiveInfo(
            seatTemplate = SeatLayoutTemplate.VideoDynamicGrid9Seats
        )
    }

     override fun updateLiveInfo(liveInfo: LiveInfo, modifyFlagList: List<LiveInfo.ModifyFlag>, callback: CompletionHandler?) {
        logger.info("API: updateLiveInfo: $liveInfo")
        val roomInfo = LiveInfoConverter.toRoomInfo(liveInfo)
        // Only these ten modify flags are translated; any other flag in the list adds nothing to
        // the mask sent to the engine.
        val roomInfoModifyFlag: MutableList<RoomInfoField> = mutableListOf()
        if (modifyFlagList.contains(LiveInfo.ModifyFlag.LIVE_NAME)) {
            roomInfoModifyFlag.add(RoomInfoField.NAME)
        }
        if (modifyFlagList.contains(LiveInfo.ModifyFlag.NOTICE)) {
            roomInfoModifyFlag.add(RoomInfoField.NOTICE)
        }
        if (modifyFlagList.contains(LiveInfo.ModifyFlag.IS_MESSAGE_DISABLE)) {
            roomInfoModifyFlag.add(RoomInfoField.DISABLE_MESSAGE)
        }
        if (modifyFlagList.contains(LiveInfo.ModifyFlag.IS_PUBLIC_VISIBLE)) {
            roomInfoModifyFlag.add(RoomInfoField.PUBLISH)
        }
        if (modifyFlagList.contains(LiveInfo.ModifyFlag.SEAT_MODE)) {
            roomInfoModifyFlag.add(RoomInfoField.TAKE_SEAT_MODE)
        }
        if (modifyFlagList.contains(LiveInfo.ModifyFlag.COVER_URL)) {
            roomInfoModifyFlag.add(RoomInfoField.COVER_URL)
        }
        if (modifyFlagList.contains(LiveInfo.ModifyFlag.BACKGROUND_URL)) {
            roomInfoModifyFlag.add(RoomInfoField.BACKGROUND_URL)
        }
        if (modifyFlagList.contains(LiveInfo.ModifyFlag.CATEGORY_LIST)) {
            roomInfoModifyFlag.add(RoomInfoField.CATEGORY)
        }
        if (modifyFlagList.contains(LiveInfo.ModifyFlag.ACTIVITY_STATUS)) {
            roomInfoModifyFlag.add(RoomInfoField.ACTIVITY_STATUS)
        }
        if (modifyFlagList.contains(LiveInfo.ModifyFlag.SEAT_LAYOUT_TEMPLATE_ID)) {
            roomInfoModifyFlag.add(RoomInfoField.SEAT_LAYOUT_TEMPLATE_ID)
        }
        // The callback is built before the null check so that a null conversion is reported
        // through it, synchronously on the caller's thread, and nothing is posted.
        val updateLiveInfoCallback = UpdateLiveInfoCallback(this, modifyFlagList, callback)
        val manager = liveListManager
        if (roomInfo == null) {
            updateLiveInfoCallback.onError(ErrorCode.INVALID_PARAMETER, "modifyFlagList or liveInfo is null")
            return
        }
        // Fall back to the id held by the nested room info when none is set
        if (roomInfo.roomId.isNullOrEmpty()) {
            // When the nested room info is also null, the ID becomes an empty string.
            roomInfo.roomId = if (roomInfo.roomInfo == null) "" else roomInfo.roomInfo.roomId
        }
        // Bitwise OR of every selected field's flag gives one mask; an empty selection folds to 0.
        val modifyFlag = roomInfoModifyFlag.fold(0) { acc, field ->
            acc or field.flag
        }
        RoomEngineManager.runOnMainThread { manager.setLiveInfo(roomInfo, modifyFlag, updateLiveInfoCallback) }
    }

    override fun updateLiveMetaData(metaData: HashMap<String, String>, callback: CompletionHandler?) {
        logger.info( "API: updateLiveMetaData: $metaData")
        val updateMetaDataCallback = UpdateLiveMetaDataCallback(this, callback)
        val engine = liveEngine.engine
        RoomEngineManager.runOnMainThread { engine.setRoomMetadataByAdmin(metaData, updateMetaDataCallback) }
    }

    /**
     * Reads componentId when called, so any change to it must happen before createLive or
     * joinLive.
     */
    fun reportComponent() {
        try {
            val params = JSONObject()
            params.put("framework", 1)
            // The component value sent is whatever componentId holds at this moment.
            params.put("component", componentId)
            params.put("language", 1)

            val api = JSONObject()
            api.put("api", "setFramework")
            api.put("params", params)
            logger.error( "reportComponent: $api")
            RoomEngineManager.getInstance().getUserSig(api.toString(), null)
        } catch (e: JSONException) {
            logger.error( "reportComponent: exception -> ${e.message}")
        }
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so one store is created on first access of
         * value and that same instance is returned afterwards.
         */
        val lazyInstance = lazy { LiveListStoreImpl() }
        var componentId = 0x001A

        /**
         * Copies current and takes a field from newInfo only when its RoomInfoField is listed; for
         * example, fieldList [NAME, COVER_URL] changes liveName and coverURL only, while liveID
         * and every other field always stay as in current.
         */
        fun mergeLiveInfo(current: LiveInfo, newInfo: LiveInfo, fieldList: List<RoomInfoField>): LiveInfo {
            return current.copy(
                liveName = if (fieldList.contains(RoomInfoField.NAME)) newInfo.liveName else current.liveName,
                notice = if (fieldList.contains(RoomInfoField.NOTICE)) newInfo.notice else current.notice,
                isMessageDisable = if (fieldList.contains(RoomInfoField.DISABLE_MESSAGE)) newInfo.isMessageDisable else current.isMessageDisable,
                isPublicVisible = if (fieldList.contains(RoomInfoField.PUBLISH)) newInfo.isPublicVisible else current.isPublicVisible,
                seatMode = if (fieldList.contains(RoomInfoField.TAKE_SEAT_MODE)) newInfo.seatMode else current.seatMode,
                seatLayoutTemplateID = if (fieldList.contains(RoomInfoField.SEAT_LAYOUT_TEMPLATE_ID)) newInfo.seatLayoutTemplateID else current.seatLayoutTemplateID,
                coverURL = if (fieldList.contains(RoomInfoField.COVER_URL)) newInfo.coverURL else current.coverURL,
                backgroundURL = if (fieldList.contains(RoomInfoField.BACKGROUND_URL)) newInfo.backgroundURL else current.backgroundURL,
                categoryList = if (fieldList.contains(RoomInfoField.CATEGORY)) newInfo.categoryList else current.categoryList,
                activityStatus = if (fieldList.contains(RoomInfoField.ACTIVITY_STATUS)) newInfo.activityStatus else current.activityStatus
            )
        }
    }
}
