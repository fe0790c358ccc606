package io.trtc.tuikit.atomicxcore.api.room

import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.device.DeviceType

/**
 * A request to open a device, or an invitation to open one, between two members of a room.
 */
data class DeviceRequestInfo(
    val requestId: String = "",
    val requester: RoomUser = RoomUser(),
    val deviceType: DeviceType = DeviceType.MICROPHONE,
    val deviceStatus: DeviceStatus = DeviceStatus.OFF,
    val timeout: Long = 0,
)
