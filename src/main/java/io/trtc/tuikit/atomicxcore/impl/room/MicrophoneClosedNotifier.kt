/*
 * Tells a RoomParticipantListener that a participant's microphone was closed. It passes
 * DeviceType.MICROPHONE and a RoomUser built from the request's user ID, name and avatar URL.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request
import io.trtc.tuikit.atomicxcore.api.device.DeviceType
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantListener
import io.trtc.tuikit.atomicxcore.api.room.RoomUser

internal class MicrophoneClosedNotifier(private val request: Request) : (RoomParticipantListener) -> Unit {
    override fun invoke(listener: RoomParticipantListener) {
        listener.onParticipantDeviceClosed(DeviceType.MICROPHONE, RoomUser(request.userId, request.userName, request.avatarUrl))
    }
}
