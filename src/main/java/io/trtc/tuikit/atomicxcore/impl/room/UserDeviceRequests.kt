/*
 * Groups one user's requests by device type, holding at most one Request per type. The stores
 * rebuild these values instead of modifying them.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request
import io.trtc.tuikit.atomicxcore.api.device.DeviceType

data class UserDeviceRequests(
    val userId: String,
    val deviceRequests: Map<DeviceType, Request>
)
