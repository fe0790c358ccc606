/*
 * Handles the result of a live-statistics request. On success it copies the engine figures into
 * summaryFlow and starts a ticker that advances totalDuration every second. On failure it only
 * logs. The ticker job is kept in the store's pollJob, so a later success replaces the earlier
 * ticker instead of running alongside it.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import app.room.ErrorCode
import live.conference.StopLiveStatistics

import io.trtc.tuikit.atomicxcore.api.live.LiveSummaryData
import io.trtc.tuikit.atomicxcore.impl.barrage.BarrageLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class LiveStatisticsCallback(private val store: LiveSummaryStoreImpl) {
    fun onSuccess(statisticData: StopLiveStatistics) {
        BarrageLog.log(store.logger, "Response: getLiveStatistics success", "message", 0, "Response: getLiveStatistics success")
        store.summaryFlow.value = LiveSummaryData(statisticData.liveDuration, statisticData.totalViewers, statisticData.totalGiftsSent, statisticData.totalUniqueGiftSenders, statisticData.totalGiftCoins, statisticData.totalLikesReceived, statisticData.totalMessageSent)
        // Cancels any earlier ticker before a new one starts, so at most one ticker tracked by
        // pollJob is active.
        store.pollJob?.cancel()
        store.pollJob = null
        // Loops until the job is cancelled. The first tick comes one second after the snapshot,
        // and each tick adds 1000 to totalDuration.
        store.pollJob = store.scope.launch {
            delay(1000)
            while (true) {
                // Each read-modify-write of summaryFlow runs on Dispatchers.Main.
                withContext(Dispatchers.Main) {
                    val current = store.summaryFlow.value
                    store.summaryFlow.value = current.copy(
                        totalDuration = if (current.totalDuration <= Long.MAX_VALUE - 1000) current.totalDuration + 1000 else Long.MAX_VALUE
                    )
                }
                delay(1000)
            }
        }
    }

    fun onError(error: ErrorCode?, message: String?) {
        store.logger.log(2, "Response: getLiveStatistics failed error=$error, message=$message")
    }
}
