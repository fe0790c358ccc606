/*
 * When run, this removes the active request that this user holds for the given device from the
 * store's device request store.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import io.trtc.tuikit.atomicxcore.api.device.DeviceType

/**
 * 设备开始操作
 */
class DeviceStartAction(
    private val roomManager: RoomParticipantStoreImpl,
    private val device: DeviceType,
    private val userId: String
) : () -> Unit {
    override fun invoke() {
        roomManager.deviceRequestStore.removeActiveRequest(userId, device)
    }
}
