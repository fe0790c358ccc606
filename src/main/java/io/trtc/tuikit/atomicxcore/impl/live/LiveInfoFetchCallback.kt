/*
 * Delivers the result of a live info query to the optional handler and never writes the store's
 * flows, unlike the join callback, which stores the info as current.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import app.room.ErrorCode
import io.trtc.tuikit.atomicxcore.api.live.LiveInfo
import io.trtc.tuikit.atomicxcore.api.live.LiveInfoCompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.SeatLayoutTemplate
import live.conference.LiveRoomInfo
import live.conference.RoomInfoCallback

internal class LiveInfoFetchCallback(
    val manager: LiveListStoreImpl,
    val handler: LiveInfoCompletionHandler?
) : RoomInfoCallback {

    override fun onError(code: ErrorCode, message: String) {
        manager.logger.log(2, "getLiveInfo onError: $code, $message")
        handler?.onFailure(code.code, message)
    }

    override fun onSuccess(engineLiveInfo: LiveRoomInfo?) {
        manager.logger.log(0, "getLiveInfo onSuccess,liveInfo:$engineLiveInfo")
        // A null engine result is not an error: the handler gets a default LiveInfo with the
        // VideoDynamicGrid9Seats template, the same value the leave and stop callbacks use when
        // they reset.
        val liveInfo = engineLiveInfo?.let {
            LiveInfoConverter.toLiveInfo(it)
        } ?: LiveInfo(seatTemplate = SeatLayoutTemplate.VideoDynamicGrid9Seats)
        handler?.onSuccess(liveInfo)
    }
}
