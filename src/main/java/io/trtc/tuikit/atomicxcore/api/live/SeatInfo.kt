package io.trtc.tuikit.atomicxcore.api.live

/**
 * One seat of a live room.
 */
data class SeatInfo(
    var index: Int = 0,
    var locked: Boolean = false,
    var userInfo: SeatUserInfo = SeatUserInfo(),
    var region: RegionInfo = RegionInfo()
)
