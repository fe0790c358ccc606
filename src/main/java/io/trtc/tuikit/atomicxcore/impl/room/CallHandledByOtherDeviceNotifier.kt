/*
 * Packages a call-handled-elsewhere event for a RoomListener: invoke converts the seat info to
 * RoomInfo with status RUNNING and forwards the stored flag unchanged to
 * onCallHandledByOtherDevice.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import app.util.SeatInfo2 as SeatInfo
import io.trtc.tuikit.atomicxcore.api.room.RoomListener
import io.trtc.tuikit.atomicxcore.api.room.RoomStatus

class CallHandledByOtherDeviceNotifier(
    private val roomInfo: SeatInfo,
    private val handledByOtherDevice: Boolean
) : Function1<RoomListener, Unit> {
    /**
     * The call was handled by another device.
     */
    override fun invoke(listener: RoomListener) {
        listener.onCallHandledByOtherDevice(
            RoomModelConverter.toRoomInfoWithStatus(roomInfo, RoomStatus.RUNNING),
            handledByOtherDevice
        )
    }
}
