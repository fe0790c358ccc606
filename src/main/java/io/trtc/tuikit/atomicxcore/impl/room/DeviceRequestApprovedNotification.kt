/*
 * Wraps an approved device request as a callable for participant listeners.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantListener
import io.trtc.tuikit.atomicxcore.api.room.RoomUser

class DeviceRequestApprovedNotification(private val request: Request) :
    Function1<RoomParticipantListener, Unit> {
    override fun invoke(listener: RoomParticipantListener) {
        // The request is converted to device-request info, and a RoomUser is built from the
        // request's own user id, name and avatar URL.
        listener.onDeviceRequestApproved(
            RoomModelConverter.toDeviceRequestInfo(request),
            RoomUser(request.userId, request.userName, request.avatarUrl)
        )
    }
}
