/*
 * Reports a device request to a RoomParticipantListener through onDeviceRequestReceived,
 * converting the stored Request with RoomModelConverter.toDeviceRequestInfo at each invocation.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantListener

internal class DeviceRequestReceivedNotifier2(private val request: Request) : (RoomParticipantListener) -> Unit {
    override fun invoke(listener: RoomParticipantListener) {
        listener.onDeviceRequestReceived(RoomModelConverter.toDeviceRequestInfo(request))
    }
}
