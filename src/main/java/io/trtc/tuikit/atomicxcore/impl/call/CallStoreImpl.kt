/*
 * Implements the call store: each public action logs its input, builds a positional argument list
 * and passes it by command name to the engine's callOnHandler, with an adapter that reports the
 * result to the caller's CompletionHandler. Call state is held in MutableStateFlows that observers
 * see only as read-only views through observerState, while callbacks and the companion helpers
 * write to them. Construction runs a room-creation task on the engine handler's thread and starts
 * copying the logged-in user's profile into selfInfoFlow. resetState stops the per-second duration
 * tick, closes open devices and clears the flows.
 */
package io.trtc.tuikit.atomicxcore.impl.call

import app.media.CallbackAdapter
import app.call.BridgeListener
import app.engine.BaseCallEngine
import android.content.Context
import android.os.HandlerThread
import android.os.Looper
import com.tencent.cloud.tuikit.engine.call.TUICallDefine.MediaType
import com.tencent.cloud.tuikit.engine.common.ContextProvider
import com.tencent.imsdk.v2.V2TIMManager
import app.room.ErrorCode
import app.gallara.bridge.CallParamsCodec
import enginetask.CreateRoomTask
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.call.CallDirection
import io.trtc.tuikit.atomicxcore.api.call.CallInfo
import io.trtc.tuikit.atomicxcore.api.call.CallListener
import io.trtc.tuikit.atomicxcore.api.call.CallMediaType
import io.trtc.tuikit.atomicxcore.api.call.CallParams
import io.trtc.tuikit.atomicxcore.api.call.CallParticipantInfo
import io.trtc.tuikit.atomicxcore.api.call.CallParticipantStatus
import io.trtc.tuikit.atomicxcore.api.call.CallState
import io.trtc.tuikit.atomicxcore.api.call.CallStore
import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.device.DeviceStore
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import io.trtc.tuikit.atomicxcore.api.device.NetworkQuality
import io.trtc.tuikit.atomicxcore.impl.common.ListenerRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class CallStoreImpl : CallStore() {


    internal var callbackThread: HandlerThread? = null
    /**
     * The handler drives CallDurationTicker; the ticker stops once it sees null here, and
     * resetState sets it to null while holding the store's lock, which is the lock the ticker
     * holds.
     */
    internal var callbackHandler: android.os.Handler? = null
    /**
     * Starts empty: blank strings, an empty LinkedHashSet, Unknown direction and zero for both
     * Long fields.
     */
    internal val callInfoFlow = MutableStateFlow(
        CallInfo("", "", "", LinkedHashSet<String>(), "", null, CallDirection.Unknown, 0L, 0L)
    )
    @JvmField
    internal val recentCallsFlow = MutableStateFlow<Set<CallInfo>>(mutableSetOf())
    internal val selfInfoFlow = MutableStateFlow(
        CallParticipantInfo("", "", "", "", CallParticipantStatus.None, false, false)
    )
    internal val listenerRegistry = ListenerRegistry<CallListener>()
    /**
     * Writers in this file assign a new set or map rather than changing the held one, since a
     * StateFlow compares values by equality and would not emit an in-place change.
     */
    internal val participantsFlow = MutableStateFlow<MutableSet<CallParticipantInfo>>(mutableSetOf())
    internal val userMapFlow = MutableStateFlow<MutableMap<String, Int>>(mutableMapOf())
    internal val extraMapFlow = MutableStateFlow<MutableMap<String, NetworkQuality>>(mutableMapOf())
    private val currentCallIdFlow = MutableStateFlow("")

    /**
     * asStateFlow wraps each mutable flow, so observers read the same values but cannot write
     * them.
     */
    override val observerState: CallState = CallState(
        callInfoFlow.asStateFlow(),
        recentCallsFlow.asStateFlow(),
        currentCallIdFlow.asStateFlow(),
        selfInfoFlow.asStateFlow(),
        participantsFlow.asStateFlow(),
        userMapFlow.asStateFlow(),
        extraMapFlow.asStateFlow()
    )

    internal val context: Context = ContextProvider.a()

    init {
        val callbackManager = CallEventHandler(this)
        val engine = BaseCallEngine.getInstance(context)
        val task = CreateRoomTask(4, engine, callbackManager)
        // Run the task on the bridge handler's thread
        val mainHandler = engine.handler
        // Runs the task inline when the constructor is already on the engine handler's looper;
        // otherwise it is posted so it still runs on that thread.
        if (mainHandler.looper == Looper.myLooper()) {
            task.run()
        } else {
            mainHandler.post(task)
        }
        // The scope is not kept, so this class never cancels the collection; it follows login
        // changes for as long as the store exists.
        CoroutineScope(Dispatchers.Main).launch {
            LoginStore.shared.loginState.loginUserInfo.collect(SelfInfoCollector(this@CallStoreImpl))
        }
    }

    override fun calls(
        userIdList: List<String>,
        mediaType: CallMediaType,
        params: CallParams?,
        completion: CompletionHandler?
    ) {
        val message = "calls, userIdList: $userIdList mediaType: $mediaType params: $params"
        CallLogger.log(0, message)

        // The id comes from SelfInfoCollector; until a user is logged in it is empty and the call
        // is refused with -1202.
        val currentSelfId = selfInfoFlow.value.id

        if (currentSelfId.isEmpty()) {
            val errorMessage = "calls failed, selfId is empty"
            CallLogger.log(2, errorMessage)
            if (completion != null) {
                completion.onFailure(-1202, errorMessage)
            }
            return
        }

        // The caller's own id is removed first, then toSet drops duplicates while keeping
        // first-seen order, e.g. ["b","a","b","me"] with self "me" becomes ["b","a"].
        val filteredUserIdList = userIdList.filter { it != currentSelfId }

        val uniqueUserIdList = filteredUserIdList.toSet().toMutableList()

        // A list that held only the caller's own id ends up empty here and fails the same way as
        // an empty input.
        if (uniqueUserIdList.isEmpty()) {
            val errorMessage = "calls failed, userIdList is empty"
            CallLogger.log(2, errorMessage)
            completion?.onFailure(-1202, errorMessage)
            return
        }

        val maxUserCount = 9
        // The check uses >=, so at most 8 distinct callees pass: 8 goes through, 9 fails with
        // -1202.
        if (uniqueUserIdList.size >= maxUserCount) {
            val errorMessage = "calls failed, exceeding max user number: $maxUserCount"
            CallLogger.log(2, errorMessage)
            completion?.onFailure(-1202, "calls failed, exceeding max user number")
            return
        }

        val engine = BaseCallEngine.getInstance(context)
        // Any media type other than Audio or Video is sent as the engine's Unknown; only
        // type.value reaches the engine.
        val type = when (mediaType) {
            CallMediaType.Audio -> MediaType.Audio
            CallMediaType.Video -> MediaType.Video
            else -> MediaType.Unknown
        }
        // A null params may give a null request, in which case the group id below falls back to
        // "".
        val callRequest = CallConverter.toCallRequest(params)
        val callCompletion = VideoCallStartCallback(
            this,
            completion,
            uniqueUserIdList,
            mediaType,
            params
        )
        // Argument order: chat group id, deduplicated callee ids, engine media type value, then
        // the request encoded as JSON.
        val arguments = ArrayList<Any?>()
        arguments.add(callRequest?.chatGroupId ?: "")
        arguments.add(uniqueUserIdList)
        arguments.add(type.value)
        arguments.add(CallParamsCodec.callParamsToJson(callRequest))
        // The callback is given the deduplicated list with the original mediaType and params, not
        // the raw userIdList.
        engine.callOnHandler("calls", arguments, BridgeListener(engine, callCompletion, 5))
    }

    override fun join(callId: String, completion: CompletionHandler?) {
        val message = "join, callId: $callId"
        CallLogger.log(0, message)

        val engine = BaseCallEngine.getInstance(context)

        val joinCallback = AudioCallStartCallback(
            this,
            completion,
            callId
        )
        val arguments = ArrayList<Any?>()
        arguments.add(callId)
        // Only the call id goes to the engine; the store and call id also go to the result
        // callback.
        engine.callOnHandler("join", arguments, BridgeListener(engine, joinCallback, 3))
    }

    override fun accept(completion: CompletionHandler?) {
        CallLogger.log(0, "accept")

        val engine = BaseCallEngine.getInstance(context)
        val callback = CompletionCallbackAdapter(completion)
        engine.callOnHandler("accept", ArrayList(), BridgeListener(engine, callback, 2))
    }

    override fun reject(completion: CompletionHandler?) {
        CallLogger.log(0, "reject")

        val engine = BaseCallEngine.getInstance(context)
        val callback = CompletionCallbackAdapterSecond(completion)

        engine.callOnHandler("reject", ArrayList(), CallbackAdapter(27, engine, callback))
    }

    override fun hangup(completion: CompletionHandler?) {
        CallLogger.log(0, "hangup")

        val engine = BaseCallEngine.getInstance(context)
        val callback = CompletionCallbackAdapterAlt(completion)

        engine.callOnHandler("hangup", ArrayList(), BridgeListener(engine, callback, 4))
    }

    override fun invite(participantIds: List<String>, params: CallParams?, completion: CompletionHandler?) {
        val message = "invite, participantIds: $participantIds params: $params"
        CallLogger.log(0, message)

        val engine = BaseCallEngine.getInstance(context)
        val callRequest = CallConverter.toCallRequest(params)
        val callback = ListCompletionCallback(completion)
        val arguments = ArrayList<Any?>()
        arguments.add(participantIds)
        arguments.add(CallParamsCodec.callParamsToJson(callRequest))
        engine.callOnHandler("inviteUser", arguments, BridgeListener(0, callback))
    }

    override fun queryRecentCalls(cursor: String, count: Int, completion: CompletionHandler?) {
        val message = "queryRecentCalls, cursor: $cursor count $count"
        CallLogger.log(0, message)

        val engine = BaseCallEngine.getInstance(context)
        val callback = InviteListCallback(
            this,
            completion
        )
        val arguments = ArrayList<Any?>()
        arguments.add(0)
        engine.callOnHandler("queryRecentCalls", arguments, CallbackAdapter(28, callback))
    }

    override fun deleteRecentCalls(callIdList: List<String>, completion: CompletionHandler?) {
        val message = "deleteRecentCalls, callIdList: $callIdList"
        CallLogger.log(0, message)

        val engine = BaseCallEngine.getInstance(context)
        val callback = CallRemovalCallback(this, completion)

        // An empty list is rejected locally through the callback's own onError with
        // INVALID_PARAMETER, and no engine call is made.
        if (callIdList.isEmpty()) {
            callback.onError(ErrorCode.INVALID_PARAMETER.code, "Call ID list cannot be empty")
        } else {
            val arguments = ArrayList<Any?>()
            arguments.add(callIdList)
            // The id list is also handed to the adapter alongside the callback.
            engine.callOnHandler("deleteRecordCalls", arguments, CallbackAdapter(callback, callIdList))
        }
    }

    override fun addListener(listener: CallListener) {
        listenerRegistry.add(listener)
    }

    override fun removeListener(listener: CallListener) {
        listenerRegistry.remove(listener)
    }

    companion object {
        /**
         * Built on first access under a lock, so the init work (room task and login collection)
         * runs once.
         */
        val sharedInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CallStoreImpl() }

        /**
         * Null or empty ids are ignored; the filtered copy is assigned, and when the id was absent
         * the new set equals the old one, so nothing is emitted.
         */
        fun removeParticipant(store: CallStoreImpl, userId: String?) {
            if (userId.isNullOrEmpty()) return
            val participants = store.participantsFlow.value
            val updatedParticipants = participants.filter { it.id != userId }.toMutableSet()
            store.participantsFlow.value = updatedParticipants
        }

        /**
         * A known participant gets a status copy at once; an unknown one is only added after a
         * friend-info lookup, which FriendInfoCallback2 finishes by adding it whether the lookup
         * succeeds or fails.
         */
        fun updateParticipantStatus(store: CallStoreImpl, userId: String?, status: CallParticipantStatus) {
            if (userId.isNullOrEmpty()) return

            var found = false
            val participants = store.participantsFlow.value

            for (participant in participants) {
                if (participant.id == userId) {
                    found = true
                    break
                }
            }

            // Until that lookup returns the participant is not in the flow, so another update for
            // the same id in that window starts a second lookup; FriendInfoCallback2 skips the add
            // if the id is already present.
            if (!found) {
                val newParticipant = CallParticipantInfo().apply {
                    this.id = userId
                    this.status = status
                }
                // Fetch user info asynchronously
                val userIds = arrayListOf(newParticipant.id)
                val callback = FriendInfoCallback2(store, newParticipant)
                V2TIMManager.getFriendshipManager().getFriendsInfo(
                    userIds,
                    FriendInfoCallback(callback)
                )
            } else {
                // update may rerun this lambda under contention; it maps every participant and
                // copies only the one with the matching id.
                store.participantsFlow.update { participants ->
                    participants.map { participant ->
                        if (participant.id == userId) {
                            participant.copy(status = status)
                        } else {
                            participant
                        }
                    }.toMutableSet()
                }
            }
        }

        fun resetState(store: CallStoreImpl) {
            // Clean up resources
            synchronized(store) {
                // Pending ticks are dropped and the handler set to null under the lock, so a tick
                // in progress finishes first and any later tick returns at once.
                store.callbackHandler?.removeCallbacksAndMessages(null)
                store.callbackHandler = null
            }
            // quitSafely ends the looper once messages already due have run; with the handler
            // gone, the ticker adds nothing more.
            store.callbackThread?.quitSafely()
            store.callbackThread = null

            // Reset call info
            store.callInfoFlow.update { it.copy(duration = 0L) }

            // Clean up device resources
            if (DeviceStore.shared().deviceState.cameraStatus.value == DeviceStatus.ON) {
                DeviceStore.shared().closeLocalCamera()
            }
            if (DeviceStore.shared().deviceState.microphoneStatus.value == DeviceStatus.ON) {
                DeviceStore.shared().closeLocalMicrophone()
            }

            // CallInfo() replaces the whole call info, duration included.
            store.callInfoFlow.value = CallInfo()
            // id, name and avatar are kept, so the caller's identity survives across calls; only
            // status and device flags are reset.
            store.selfInfoFlow.update {
                it.copy(
                    status = CallParticipantStatus.None,
                    isMicrophoneOpened = false,
                    isCameraOpened = false
                )
            }
            store.participantsFlow.value = mutableSetOf()
            store.userMapFlow.value = mutableMapOf()
            store.extraMapFlow.value = mutableMapOf()
        }
    }
}
