package io.trtc.tuikit.atomicxcore.api.live

/**
 * Where a seat sits on the canvas (pixels) and its corner radius.
 */
data class RegionInfo(
    val w: Int = 0,
    val h: Int = 0,
    val x: Int = 0,
    val y: Int = 0,
    val borderRadius: Int = 0,
    val zorder: Int = 0
)
