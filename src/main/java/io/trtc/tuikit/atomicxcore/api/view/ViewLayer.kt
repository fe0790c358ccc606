package io.trtc.tuikit.atomicxcore.api.view

/** The layer a seat's widget view is asked for: over the video or under it. */
enum class ViewLayer {
    FOREGROUND,
    BACKGROUND,
}
