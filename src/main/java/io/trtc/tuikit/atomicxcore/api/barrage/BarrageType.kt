package io.trtc.tuikit.atomicxcore.api.barrage

/**
 * Whether a barrage is plain text or custom data.
 */
enum class BarrageType {
    TEXT,
    CUSTOM
}
