package io.trtc.tuikit.atomicxcore.impl.live

import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager
import D8.o_2
import io.trtc.tuikit.atomicxcore.api.live.LiveInfo
import io.trtc.tuikit.atomicxcore.api.live.LiveSummaryData
import io.trtc.tuikit.atomicxcore.api.live.LiveSummaryState
import io.trtc.tuikit.atomicxcore.api.live.LiveSummaryStore
import io.trtc.tuikit.atomicxcore.api.view.LoggerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import w6.l
import w6.n_2
import app.room.engine.g_2

internal class LiveSummaryStoreImpl(private val liveID: String) : LiveSummaryStore(), LiveRoomLifecycle {

    internal val summaryFlow = MutableStateFlow(LiveSummaryData())
    internal val logger = LoggerFactory.getLogger("AtomicXCore-Live", "LiveSummaryStoreImpl")
    /**
     * The result of j(2) is cast to TUILiveListManager; any other type throws ClassCastException.
     */
    private val listManager = g_2.sharedInstance().j(2) as TUILiveListManager
    private val roomListener = LiveStatisticsObserver(this)
    internal var pollJob: Job? = null
    /**
     * Runs on the IO dispatcher. leaveRoom cancels pollJob but leaves this scope itself active.
     */
    internal val scope = CoroutineScope(Dispatchers.IO)

    override val liveSummaryState: LiveSummaryState = LiveSummaryState(summaryFlow)

    override fun beforeEnterRoom(liveID: String) {
        logger.info("API: beforeEnterRoom called with liveID=$liveID")
        val impl = listManager as n_2
        // Same roomListener as in leaveRoom, passed with 1 here and 0 there.
        impl.b(l(impl, roomListener, 1))
    }

    override fun afterEnterRoom(liveInfo: LiveInfo) {
        logger.info("API: afterEnterRoom called with liveInfo=$liveInfo")

        val impl = listManager as n_2
        // Uses the constructor's liveID, not liveInfo's; the result goes to LiveInfoCallback.
        impl.b(o_2(impl, liveID, LiveInfoCallback(this), 15))
    }

    override fun leaveRoom(liveID: String) {
        logger.info("API: leaveRoom called with liveID=$liveID")
        val impl = listManager as n_2
        impl.b(l(impl, roomListener, 0))
        pollJob?.cancel()
        // Cleared after cancelling, so a repeated leaveRoom finds no job to cancel.
        pollJob = null
    }
}
