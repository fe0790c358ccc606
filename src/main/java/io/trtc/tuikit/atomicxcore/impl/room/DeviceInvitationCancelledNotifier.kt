/*
 * Holds one engine Request and, on each invoke, converts it to a fresh DeviceRequestInfo and
 * passes that to the listener's onDeviceInvitationCancelled.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantListener

class DeviceInvitationCancelledNotifier(private val request: Request) : Function1<RoomParticipantListener, Unit> {
    /**
     * A device control invitation has been cancelled.
     */
    override fun invoke(listener: RoomParticipantListener) {
        listener.onDeviceInvitationCancelled(RoomModelConverter.toDeviceRequestInfo(request))
    }
}
