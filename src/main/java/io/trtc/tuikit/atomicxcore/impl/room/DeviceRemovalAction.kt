/*
 * Invoking this action deletes one device type's entry from the participant store's device request
 * index.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import io.trtc.tuikit.atomicxcore.api.device.DeviceType

class DeviceRemovalAction(
    private val manager: RoomParticipantStoreImpl,
    private val device: DeviceType
) : () -> Unit {
    override fun invoke() {
        manager.deviceRequestStore.deviceRequestIndex.remove(device)
    }
}
