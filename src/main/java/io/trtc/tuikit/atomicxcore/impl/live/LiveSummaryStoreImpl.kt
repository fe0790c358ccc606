/*
 * Holds a live room's summary data and wires the room list manager to it over the room lifecycle.
 * beforeEnterRoom adds LiveStatisticsObserver, afterEnterRoom asks for statistics with a
 * LiveStatisticsCallback, and leaveRoom removes the observer and stops pollJob and scope. Engine
 * calls go through RoomEngineManager.runOnMainThread.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager
import io.trtc.tuikit.atomicxcore.api.live.LiveInfo
import io.trtc.tuikit.atomicxcore.api.live.LiveSummaryData
import io.trtc.tuikit.atomicxcore.api.live.LiveSummaryState
import io.trtc.tuikit.atomicxcore.api.live.LiveSummaryStore
import io.trtc.tuikit.atomicxcore.api.view.LoggerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import app.room.engine.RoomEngineManager

internal class LiveSummaryStoreImpl(internal val liveID: String) : LiveSummaryStore(), LiveRoomLifecycle {

    internal val summaryFlow = MutableStateFlow(LiveSummaryData())
    internal val logger = LoggerFactory.getLogger("AtomicXCore-Live", "LiveSummaryStoreImpl")
    private val listManager = RoomEngineManager.getInstance().getStateValue(2) as TUILiveListManager
    private val roomListener = LiveStatisticsObserver(this)
    /**
     * Cancelled and reset to null in leaveRoom.
     */
    internal var pollJob: Job? = null
    /**
     * Runs on the IO dispatcher. leaveRoom cancels it, so a statistics answer that comes later
     * starts no duration timer.
     */
    internal val scope = CoroutineScope(Dispatchers.IO)

    override val liveSummaryState: LiveSummaryState = LiveSummaryState(summaryFlow)

    /**
     * The liveID argument is only logged.
     */
    override fun beforeEnterRoom(liveID: String) {
        logger.info("API: beforeEnterRoom called with liveID=$liveID")
        val impl = listManager
        RoomEngineManager.runOnMainThread { impl.addObserver(roomListener) }
    }

    override fun afterEnterRoom(liveInfo: LiveInfo) {
        logger.info("API: afterEnterRoom called with liveInfo=$liveInfo")

        val impl = listManager
        // Uses the constructor's liveID, not the liveInfo passed in.
        RoomEngineManager.runOnMainThread { impl.getLiveStatistics(liveID, LiveStatisticsCallback(this)) }
    }

    override fun leaveRoom(liveID: String) {
        logger.info("API: leaveRoom called with liveID=$liveID")
        val impl = listManager
        RoomEngineManager.runOnMainThread { impl.removeObserver(roomListener) }
        pollJob?.cancel()
        pollJob = null
        // A cancelled CoroutineScope stays cancelled, so any coroutine launched in this scope
        // after leaveRoom is cancelled at once.
        scope.cancel()
    }
}
