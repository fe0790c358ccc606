/*
 * Forwards the outcome of stopping a live session to an optional StatisticsCallback, passing the
 * statistics object through unchanged on success.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import app.room.ErrorCode
import io.trtc.tuikit.atomicxcore.api.live.StopLiveCompletionHandler
import live.conference.StatisticsCallback
import live.conference.StopLiveStatistics

class StopLiveListenerForwarder(private val listener: StatisticsCallback?) : StopLiveCompletionHandler {
    
    override fun onFailure(code: Int, desc: String) {
        // A null listener drops both results.
        listener?.onError(ErrorCode.fromCode(code), desc)
    }
    
    override fun onSuccess(statisticsData: StopLiveStatistics) {
        listener?.onSuccess(statisticsData)
    }
}
