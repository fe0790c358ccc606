/*
 * Converts engine battle types into public API types. A battle user becomes a SeatUserInfo that
 * takes only ID, name, avatar URL and room ID from it, with role GENERAL_USER, both device
 * statuses OFF and both boolean flags true. A null user yields a default SeatUserInfo.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.live.BattleConfig
import io.trtc.tuikit.atomicxcore.api.live.BattleInfo
import io.trtc.tuikit.atomicxcore.api.live.Role
import io.trtc.tuikit.atomicxcore.api.live.SeatUserInfo

internal object SeatUserInfoConverter {
    @JvmStatic
    fun toSeatUserInfo(u: com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager.BattleUser?): SeatUserInfo {
        u ?: return SeatUserInfo()
        return SeatUserInfo(
            u.userId,
            u.userName,
            u.avatarUrl,
            Role.GENERAL_USER,
            u.roomId,
            DeviceStatus.OFF,
            true,
            DeviceStatus.OFF,
            true
        )
    }

    @JvmStatic
    fun toBattleInfo(info: com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager.BattleInfo): BattleInfo =
        BattleInfo(info.battleId, BattleConfig(info.config.duration, info.config.needResponse, info.config.extensionInfo), info.startTime, info.endTime)
}
