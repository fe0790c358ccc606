/*
 * Notifies a participant listener that all cameras were disabled or re-enabled, passing the camera
 * device type and the flag given at construction. It reads the room user from the store's event
 * handler only when invoked.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import io.trtc.tuikit.atomicxcore.api.device.DeviceType
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantListener

/**
 * 所有摄像头禁用通知器
 */
class AllCamerasDisabledNotifier(
    private val enabled: Boolean,
    private val roomManager: RoomParticipantStoreImpl
) : (RoomParticipantListener) -> Unit {
    override fun invoke(listener: RoomParticipantListener) {
        listener.onAllDevicesDisabled(
            DeviceType.CAMERA,
            enabled,
            roomManager.eventHandler.roomUser
        )
    }
}
