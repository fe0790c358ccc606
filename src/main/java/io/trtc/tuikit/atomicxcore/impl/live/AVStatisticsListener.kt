/*
 * Turns each statistics callback from the TRTC SDK into one flat list of AVStatistics and
 * publishes it through the store's avStatisticsFlow. Local streams are appended first, then remote
 * streams tagged with their userId. The finished list replaces the flow's previous value in a
 * single update rather than being merged with it.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import com.tencent.trtc.TRTCCloudListener
import com.tencent.trtc.TRTCStatistics
import io.trtc.tuikit.atomicxcore.api.live.AVStatistics
import kotlinx.coroutines.flow.update

// ===== Internal TRTCCloudListener implementation =====

internal class AVStatisticsListener(private val store: LiveSeatStoreImpl) : TRTCCloudListener() {
    override fun onStatistics(statistics: TRTCStatistics) {
        val items = mutableListOf<AVStatistics>()
        statistics.localArray.forEach { local ->
            items.add(AVStatistics(
                userID = "",
                videoBitrate = local.videoBitrate,
                width = local.width,
                height = local.height,
                frameRate = local.frameRate,
                audioSampleRate = local.audioSampleRate,
                audioBitrate = local.audioBitrate
            ))
        }
        statistics.remoteArray.forEach { remote ->
            items.add(AVStatistics(
                userID = remote.userId,
                videoBitrate = remote.videoBitrate,
                width = remote.width,
                height = remote.height,
                frameRate = remote.frameRate,
                audioSampleRate = remote.audioSampleRate,
                audioBitrate = remote.audioBitrate
            ))
        }
        // The update ignores the current value, so a callback that reports no streams publishes an
        // empty list.
        store.avStatisticsFlow.update { items }
    }
}
