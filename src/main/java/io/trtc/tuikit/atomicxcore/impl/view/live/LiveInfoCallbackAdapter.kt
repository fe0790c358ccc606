/*
 * Bridges a LiveInfo completion to a RoomInfoCallback while keeping the deprecated core view in
 * step with the result.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import io.trtc.tuikit.atomicxcore.api.live.LiveInfo
import io.trtc.tuikit.atomicxcore.api.live.LiveInfoCompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.deprecated.LiveCoreViewDeprecated
import io.trtc.tuikit.atomicxcore.impl.live.mapToRoomInfo
import app.room.ErrorCode
import live.conference.RoomInfoCallback

class LiveInfoCallbackAdapter(
    private val coreView: LiveCoreViewDeprecated,
    private val callback: RoomInfoCallback?,
) : LiveInfoCompletionHandler {
    override fun onSuccess(liveInfo: LiveInfo) {
        // The core state is updated before the callback is invoked with the mapped RoomInfo.
        coreView.coreStateProvider.updateCoreState(liveInfo)
        callback?.onSuccess(liveInfo.mapToRoomInfo())
    }

    override fun onFailure(code: Int, desc: String) {
        // On failure, events registered for this live ID are removed first, and then the mapped
        // error code is reported.
        coreView.callbackHandler.unRegisterEvent(coreView.liveId)
        callback?.onError(ErrorCode.fromCode(code), desc)
    }
}
