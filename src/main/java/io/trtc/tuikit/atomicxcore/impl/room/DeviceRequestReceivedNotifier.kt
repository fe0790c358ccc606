/*
 * Holds one engine Request and, on each invoke, converts it to DeviceRequestInfo and reports it
 * through onDeviceRequestReceived.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantListener

class DeviceRequestReceivedNotifier(private val request: Request) : Function1<RoomParticipantListener, Unit> {
    /**
     * A device control request has been received.
     */
    override fun invoke(listener: RoomParticipantListener) {
        listener.onDeviceRequestReceived(RoomModelConverter.toDeviceRequestInfo(request))
    }
}
