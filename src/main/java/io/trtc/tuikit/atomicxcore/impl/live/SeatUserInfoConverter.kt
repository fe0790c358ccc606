package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.live.Role
import io.trtc.tuikit.atomicxcore.api.live.SeatUserInfo

internal object SeatUserInfoConverter {
    @JvmStatic
    fun toSeatUserInfo(u: v6.u_2?): SeatUserInfo {
        // A null source yields a default SeatUserInfo, never null.
        u ?: return SeatUserInfo()
        // Role, both device statuses and both flags are fixed here; only b, c, d and a come from
        // u.
        return SeatUserInfo(
            u.b,
            u.c,
            u.d,
            Role.GENERAL_USER,
            u.a,
            DeviceStatus.OFF,
            true,
            DeviceStatus.OFF,
            true
        )
    }
}
