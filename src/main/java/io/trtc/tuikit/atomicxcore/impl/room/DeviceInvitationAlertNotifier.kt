/*
 * Passes a device invitation to a RoomParticipantListener's onDeviceInvitationReceived, converting
 * the request with RoomModelConverter.toDeviceRequestInfo when invoked.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantListener

internal class DeviceInvitationAlertNotifier(private val request: Request) : (RoomParticipantListener) -> Unit {
    override fun invoke(listener: RoomParticipantListener) {
        listener.onDeviceInvitationReceived(RoomModelConverter.toDeviceRequestInfo(request))
    }
}
