/*
 * When run, this removes the application for this user and device from the store's device request
 * store; removeApplication takes the device first.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import io.trtc.tuikit.atomicxcore.api.device.DeviceType

/**
 * 设备停止操作
 */
class DeviceStopAction(
    private val roomManager: RoomParticipantStoreImpl,
    private val userId: String,
    private val device: DeviceType
) : () -> Unit {
    override fun invoke() {
        roomManager.deviceRequestStore.removeApplication(device, userId)
    }
}
