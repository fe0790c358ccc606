/*
 * Mutable size and template holder; w and h start at 0, and templateID at 600.
 */
package io.trtc.tuikit.atomicxcore.api.live

data class LiveCanvas(
    var w: Int = 0,
    var h: Int = 0,
    var templateID: Int = 600,
)
