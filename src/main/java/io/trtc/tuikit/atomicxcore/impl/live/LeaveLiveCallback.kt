/*
 * Completes leaving a live room. Success and failure both reset the store's current live info to a
 * new LiveInfo with the VideoDynamicGrid9Seats template, so the stored state is the same whatever
 * the outcome. The handler then gets success, or the engine's error code and message.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import app.room.ErrorCode
import app.util.ResultCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.LiveInfo
import io.trtc.tuikit.atomicxcore.api.live.SeatLayoutTemplate
import io.trtc.tuikit.atomicxcore.impl.barrage.BarrageLog

internal class LeaveLiveCallback(
    val manager: LiveListStoreImpl,
    val handler: CompletionHandler?
) : ResultCallback {

    override fun onError(code: ErrorCode, message: String) {
        manager.logger.log(2, "leaveLive onError: $code, $message")
        // The reset runs before the handler hears of the failure, so a handler reading the flow
        // sees the default info.
        manager.liveInfoFlow.value = LiveInfo(seatTemplate = SeatLayoutTemplate.VideoDynamicGrid9Seats)
        handler?.onFailure(code.code, message)
    }

    override fun onSuccess() {
        BarrageLog.log(manager.logger, "leaveLive onSuccess", "message", 0, "leaveLive onSuccess")
        manager.liveInfoFlow.value = LiveInfo(seatTemplate = SeatLayoutTemplate.VideoDynamicGrid9Seats)
        handler?.onSuccess()
    }
}
