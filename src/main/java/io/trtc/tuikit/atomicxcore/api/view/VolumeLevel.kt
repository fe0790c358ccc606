package io.trtc.tuikit.atomicxcore.api.view

/**
 * How loud a participant speaks, for the volume icon.
 */
enum class VolumeLevel {
    Mute,
    Low,
    Medium,
    High,
    Peak
}
