/*
 * Tells a participant listener that a device request was rejected. It passes the request converted
 * to request info and a RoomUser built from the request's user ID, name and avatar URL.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantListener
import io.trtc.tuikit.atomicxcore.api.room.RoomUser

/**
 * 拒绝设备请求通知器
 */
class RejectDeviceRequestNotifier(
    private val request: TUIRoomDefine.Request
) : (RoomParticipantListener) -> Unit {
    override fun invoke(listener: RoomParticipantListener) {
        val requestInfo = RoomModelConverter.toDeviceRequestInfo(request)
        val targetUser = RoomUser(request.userId, request.userName, request.avatarUrl)
        listener.onDeviceRequestRejected(requestInfo, targetUser)
    }
}
