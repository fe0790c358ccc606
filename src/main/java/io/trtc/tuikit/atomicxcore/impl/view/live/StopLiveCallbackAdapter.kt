/*
 * Adapts a stop-live completion handler to a plain ResultCallback, so the statistics delivered on
 * success are discarded.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import app.util.ResultCallback
import app.room.ErrorCode
import io.trtc.tuikit.atomicxcore.api.live.StopLiveCompletionHandler
import live.conference.StopLiveStatistics

class StopLiveCallbackAdapter(private val callback: ResultCallback?) : StopLiveCompletionHandler {
    
    override fun onFailure(code: Int, desc: String) {
        // Errors reach the callback with their code mapped by ErrorCode.fromCode.
        callback?.onError(ErrorCode.fromCode(code), desc)
    }
    
    override fun onSuccess(statisticsData: StopLiveStatistics) {
        callback?.onSuccess()
    }
}
