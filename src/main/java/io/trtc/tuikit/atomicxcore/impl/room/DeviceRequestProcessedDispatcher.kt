/*
 * On invoke, converts the stored Request and the stored user info through RoomModelConverter and
 * reports both via onDeviceRequestProcessed, matching DeviceRequestProcessedNotifier.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import app.util.UserInfo2 as UserInfo
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantListener

class DeviceRequestProcessedDispatcher(
    private val request: Request,
    private val userInfo: UserInfo
) : Function1<RoomParticipantListener, Unit> {
    override fun invoke(listener: RoomParticipantListener) {
        listener.onDeviceRequestProcessed(
            RoomModelConverter.toDeviceRequestInfo(request),
            RoomModelConverter.toRoomUser(userInfo)
        )
    }
}
