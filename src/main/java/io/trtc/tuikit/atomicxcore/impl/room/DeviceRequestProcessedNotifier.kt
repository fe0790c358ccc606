/*
 * Holds an engine Request and a user record; each invoke converts them to DeviceRequestInfo and
 * RoomUser and passes both to onDeviceRequestProcessed, request first.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import app.util.UserInfo2 as UserInfo
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantListener

class DeviceRequestProcessedNotifier(
    private val request: Request,
    private val userInfo: UserInfo
) : Function1<RoomParticipantListener, Unit> {
    /**
     * A device control request has been processed.
     */
    override fun invoke(listener: RoomParticipantListener) {
        listener.onDeviceRequestProcessed(
            RoomModelConverter.toDeviceRequestInfo(request),
            RoomModelConverter.toRoomUser(userInfo)
        )
    }
}
