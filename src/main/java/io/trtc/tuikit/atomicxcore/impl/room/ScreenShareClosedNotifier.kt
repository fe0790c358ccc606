/*
 * Reports a closed screen share to a RoomParticipantListener. The participant is built from the
 * request's user ID, name and avatar URL rather than from any stored participant data.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request
import io.trtc.tuikit.atomicxcore.api.device.DeviceType
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantListener
import io.trtc.tuikit.atomicxcore.api.room.RoomUser

internal class ScreenShareClosedNotifier(val request: Request) : (RoomParticipantListener) -> Unit {
    override fun invoke(listener: RoomParticipantListener) {
        listener.onParticipantDeviceClosed(device = DeviceType.SCREEN_SHARE, participant = RoomUser(request.userId, request.userName, request.avatarUrl))
    }
}
