/*
 * Tells a participant listener that a device request timed out. It passes only the request
 * converted by RoomModelConverter; unlike the rejection notifier, no target user is sent.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantListener

/**
 * 请求超时通知器
 */
class TimeoutDeviceRequestNotifier(
    private val request: TUIRoomDefine.Request
) : (RoomParticipantListener) -> Unit {
    override fun invoke(listener: RoomParticipantListener) {
        val requestInfo = RoomModelConverter.toDeviceRequestInfo(request)
        listener.onDeviceRequestTimeout(requestInfo)
    }
}
