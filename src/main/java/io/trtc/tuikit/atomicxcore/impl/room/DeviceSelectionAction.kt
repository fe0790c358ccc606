/*
 * A callable that, when invoked, drops the pending device request for one room and device type.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import io.trtc.tuikit.atomicxcore.api.device.DeviceType

class DeviceSelectionAction(
    private val store: RoomParticipantStoreImpl,
    private val roomId: String,
    private val deviceType: DeviceType
) : () -> Unit {
    override fun invoke() {
        store.deviceRequestStore.removeInvitation(roomId, deviceType)
    }
}
