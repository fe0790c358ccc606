/*
 * On invoke, converts the stored Request with toDeviceRequestInfo and reports it through
 * onDeviceInvitationCancelled, exactly as DeviceInvitationCancelledNotifier does.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantListener

class DeviceInvitationCancelledDispatcher(private val request: Request) : Function1<RoomParticipantListener, Unit> {
    override fun invoke(listener: RoomParticipantListener) {
        listener.onDeviceInvitationCancelled(RoomModelConverter.toDeviceRequestInfo(request))
    }
}
