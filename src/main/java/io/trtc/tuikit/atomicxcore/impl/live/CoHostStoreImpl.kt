/*
 * Implements the co-host store for one live room. Each public call logs itself, updates a
 * MutableStateFlow ahead of the engine's answer, then forwards to the connection manager or list
 * manager with a dedicated callback that reports to the caller's CompletionHandler. The flows are
 * read through coHostState and are also written by those callbacks, which use logger and
 * listenerManager too. Call order matters: beforeEnterRoom registers engineListener and leaveRoom
 * unregisters it, so engine connection events reach this store only between those two calls.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import android.util.Log
import app.room.engine.RoomEngineManager
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager
import com.tencent.cloud.tuikit.engine.extension.internal.TUILiveConnectionManagerImpl
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.CoHostLayoutTemplate
import io.trtc.tuikit.atomicxcore.api.live.CoHostListener
import io.trtc.tuikit.atomicxcore.api.live.CoHostState
import io.trtc.tuikit.atomicxcore.api.live.CoHostStatus
import io.trtc.tuikit.atomicxcore.api.live.CoHostStore
import io.trtc.tuikit.atomicxcore.api.live.LiveInfo
import io.trtc.tuikit.atomicxcore.api.live.SeatUserInfo
import io.trtc.tuikit.atomicxcore.api.view.LoggerFactory
import io.trtc.tuikit.atomicxcore.impl.common.ListenerDisposer
import io.trtc.tuikit.atomicxcore.impl.common.ListenerRegistry
import io.trtc.tuikit.atomicxcore.impl.barrage.BarrageLog
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

internal class CoHostStoreImpl(internal val liveID: String) : LiveRoomLifecycle, CoHostStore() {
    val engine               = RoomEngineManager.getInstance().engine
    val connectionStatusFlow = MutableStateFlow(CoHostStatus.DISCONNECTED)
    val hostStateFlow        = MutableStateFlow<List<SeatUserInfo>>(emptyList())
    val extraInfoFlow        = MutableStateFlow("")
    val hostConnectionFlow   = MutableStateFlow<List<SeatUserInfo>>(emptyList())
    val seatListFlow         = MutableStateFlow<List<SeatUserInfo>>(emptyList())
    val pendingRequestFlow   = MutableStateFlow<SeatUserInfo?>(null)

    val logger = LoggerFactory.getLogger("CoHostStoreImpl", "file", "AtomicXCore-Live", "CoHostStoreImpl")
    internal val listenerManager = ListenerRegistry<CoHostListener>()
    private val connectionManager = engine.v()
    /**
     * This fixed page size is sent with every candidate fetch, and the caller's cursor selects the
     * page.
     */
    private val pageSize    = 20
    /**
     * The cast throws ClassCastException during construction if the returned object is not a
     * TUILiveListManager.
     */
    private val listManager = engine.y() as TUILiveListManager
    private val engineListener   = CoHostConnectionListener(this)

    /**
     * Built once over the same flow instances, so writes made here or in the callbacks show
     * through coHostState without republishing.
     */
    override val coHostState = CoHostState(
        connectionStatusFlow,
        hostStateFlow,
        seatListFlow,
        pendingRequestFlow,
        extraInfoFlow,
        hostConnectionFlow
    )

    // ---- public API ----

    override fun afterEnterRoom(liveInfo: LiveInfo) {
        // This method only logs and sets no state.
        logger.log(0, "API: afterEnterRoom called with liveInfo=$liveInfo")
    }

    override fun acceptHostConnection(fromHostLiveID: String?, completion: CompletionHandler?) {
        logger.log(0, "API: acceptHostConnection called with fromHostLiveID=$fromHostLiveID")
        // The pending request is cleared before the engine call, so it leaves state even if accept
        // later fails.
        pendingRequestFlow.value = null
        connectionManager.accept(fromHostLiveID, AcceptHostConnectionCallback(this, completion))
    }

    override fun addCoHostListener(listener: CoHostListener) {
        logger.log(0, "API: addCoHostListener called with listener=$listener")
        listenerManager.add(listener)
    }

    override fun beforeEnterRoom(liveID: String) {
        logger.log(0, "API: beforeEnterRoom called with liveID=$liveID")
        connectionManager.addObserver(engineListener)
    }

    override fun cancelHostConnection(toHostLiveID: String?, completion: CompletionHandler?) {
        logger.log(0, "API: cancelHostConnection called with toHostLiveID=$toHostLiveID")
        // The target leaves seatListFlow before the engine confirms the cancel, and entries are
        // matched on liveID equality.
        seatListFlow.value = seatListFlow.value.filter { it.liveID != toHostLiveID }
        connectionManager.cancel(listOf(toHostLiveID), CancelHostConnectionCallback(this, completion))
    }

    override fun exitHostConnection(completion: CompletionHandler?) {
        BarrageLog.log(logger, "API: exitHostConnection called", "message", 0, "API: exitHostConnection called")
        // The host list is emptied at once, before the disconnect result arrives.
        hostStateFlow.value = emptyList()
        connectionManager.disconnect(ExitHostCallback(this, completion))
    }

    /**
     * The same cursor is also handed to CoHostCandidatesCallback along with the completion
     * handler.
     */
    override fun getCoHostCandidates(cursor: String, completion: CompletionHandler?) {
        logger.log(0, "API: getCoHostCandidates: cursor=$cursor, count=$pageSize")
        listManager.fetchLiveList(cursor, pageSize, CoHostCandidatesCallback(this, cursor, completion))
    }

    override fun rejectHostConnection(fromHostLiveID: String?, completion: CompletionHandler?) {
        logger.log(0, "API: rejectHostConnection called with fromHostLiveID=$fromHostLiveID")
        // As with accept, the pending request is cleared before the engine answers, whatever the
        // outcome.
        pendingRequestFlow.value = null
        connectionManager.reject(fromHostLiveID, RejectHostCallback(this, completion))
    }

    override fun removeCoHostListener(listener: CoHostListener) {
        logger.log(0, "API: removeCoHostListener called with listener=$listener")
        listenerManager.remove(listener)
    }

    override fun requestHostConnection(
        targetHostLiveID: String?,
        layoutTemplate: CoHostLayoutTemplate,
        timeout: Int,
        extraInfo: String?,
        completion: CompletionHandler?
    ) {
        logger.log(0, "API: requestHostConnection called with targetHostLiveID=$targetHostLiveID, layoutTemplate=$layoutTemplate, timeout=$timeout, extraInfo=$extraInfo, completion=$completion")
        // Adds a placeholder entry that carries only the target's liveID, or an empty string when
        // the ID is null. RequestHostConnectionCallback removes it again on any unsuccessful
        // outcome.
        seatListFlow.value = seatListFlow.value + SeatUserInfo(liveID = targetHostLiveID ?: "")
        // The layout template is applied before the connection request is sent. Failures there are
        // swallowed and do not stop the request.
        setCoHostLayoutTemplateId(layoutTemplate)
        connectionManager.requestConnection(listOf(targetHostLiveID), timeout, extraInfo, RequestHostConnectionCallback(this, targetHostLiveID, completion))
    }

    override fun leaveRoom(liveID: String) {
        logger.log(0, "API: leaveRoom called with liveID=$liveID")
        // Every listener that ListenerDisposer selects is removed from the registry before the
        // engine observer is detached.
        listenerManager.listeners.removeAll(ListenerDisposer)
        connectionManager.removeObserver(engineListener)
    }

    /**
     * Builds a JSON array holding one string, the serialized object {api:
     * setCoHostLayoutTemplateId, params: {templateId: template.value}}, and passes it with
     * "callExperimentalAPI" to engine.b.a. The returned string is only logged. Any exception is
     * caught and logged with this instance's hash code, so nothing propagates to
     * requestHostConnection.
     */
    fun setCoHostLayoutTemplateId(template: CoHostLayoutTemplate) {
        try {
            val paramObj = JSONObject()
            paramObj.put("templateId", template.value)
            val jsonObj = JSONObject()
            jsonObj.put("api", "setCoHostLayoutTemplateId")
            jsonObj.put("params", paramObj)
            logLayoutTemplateResult(engine.b.a("callExperimentalAPI", org.json.JSONArray().put(jsonObj.toString()).toString(), null))
        } catch (e: Exception) {
            Log.e("CoHostStoreImpl", "${hashCode()} setCoHostLayoutTemplateID:[Exception]")
        }
    }

    companion object {
        @JvmStatic
        fun logLayoutTemplateResult(result: String?) {
            Log.e("CoHostStoreImpl", "setCoHostLayoutTemplateID:[onResponse:[result:$result]]")
        }
    }
}
