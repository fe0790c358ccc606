/*
 * Wraps a device request so that, when invoked with a RoomParticipantListener, it reports the
 * request as a received device invitation after RoomModelConverter conversion.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantListener

internal class DeviceInvitationNotifier(private val request: Request) : (RoomParticipantListener) -> Unit {
    override fun invoke(listener: RoomParticipantListener) {
        listener.onDeviceInvitationReceived(RoomModelConverter.toDeviceRequestInfo(request))
    }
}
