/*
 * On invoke, converts the stored Request with toDeviceRequestInfo and reports
 * onDeviceRequestCancelled, the same behaviour as DeviceRequestCancelledNotifier.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantListener

class DeviceRequestCancelledDispatcher(private val request: Request) : Function1<RoomParticipantListener, Unit> {
    override fun invoke(listener: RoomParticipantListener) {
        listener.onDeviceRequestCancelled(RoomModelConverter.toDeviceRequestInfo(request))
    }
}
