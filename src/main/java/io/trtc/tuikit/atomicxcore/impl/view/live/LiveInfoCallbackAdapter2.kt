/*
 * Bridges a LiveInfoCompletionHandler to an optional RoomInfoCallback for a
 * LiveCoreViewDeprecated, updating the view's own state before reporting each outcome.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import app.room.ErrorCode
import io.trtc.tuikit.atomicxcore.api.live.LiveInfo
import io.trtc.tuikit.atomicxcore.api.live.LiveInfoCompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.deprecated.LiveCoreViewDeprecated
import io.trtc.tuikit.atomicxcore.impl.live.LiveInfoConverter
import live.conference.RoomInfoCallback

/**
 * 把 LiveInfoCompletionHandler 的回调转成 RoomInfoCallback：
 * 成功时先写入 coreStateProvider，失败时先通知 callbackHandler。
 */
internal class LiveInfoCallbackAdapter(
    private val view: LiveCoreViewDeprecated,
    private val callback: RoomInfoCallback?
) : LiveInfoCompletionHandler {

    override fun onSuccess(liveInfo: LiveInfo) {
        // Runs even when callback is null, so view state is updated whether or not anyone listens.
        view.coreStateProvider.updateRoomState(liveInfo)
        callback?.onSuccess(LiveInfoConverter.toRoomInfo(liveInfo))
    }

    override fun onFailure(code: Int, desc: String) {
        // Clears callbackHandler for view.liveId first, also without a callback.
        view.callbackHandler.unbindLive(view.liveId)
        callback?.onError(ErrorCode.fromCode(code), desc)
    }
}
