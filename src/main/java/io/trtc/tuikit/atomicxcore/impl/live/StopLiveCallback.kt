/*
 * Completes ending a live room, which the logs call endLive. Both outcomes reset the store's
 * current live info to a default LiveInfo with the VideoDynamicGrid9Seats template. On success the
 * handler then gets the engine's stop statistics; on failure it gets the error code and message.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import app.room.ErrorCode
import io.trtc.tuikit.atomicxcore.api.live.LiveInfo
import io.trtc.tuikit.atomicxcore.api.live.SeatLayoutTemplate
import io.trtc.tuikit.atomicxcore.api.live.StopLiveCompletionHandler
import io.trtc.tuikit.atomicxcore.impl.barrage.BarrageLog
import live.conference.StatisticsCallback
import live.conference.StopLiveStatistics

internal class StopLiveCallback(
    val manager: LiveListStoreImpl,
    val handler: StopLiveCompletionHandler?
) : StatisticsCallback {

    override fun onError(code: ErrorCode, message: String) {
        manager.logger.log(2, "endLive onError: $code, $message")
        // The reset also runs on error, so a failed end still clears the stored live info before
        // the handler is told.
        manager.liveInfoFlow.value = LiveInfo(seatTemplate = SeatLayoutTemplate.VideoDynamicGrid9Seats)
        handler?.onFailure(code.code, message)
    }

    override fun onSuccess(statisticData: StopLiveStatistics) {
        BarrageLog.log(manager.logger, "endLive onSuccess", "message", 0, "endLive onSuccess")
        manager.liveInfoFlow.value = LiveInfo(seatTemplate = SeatLayoutTemplate.VideoDynamicGrid9Seats)
        handler?.onSuccess(statisticData)
    }
}
