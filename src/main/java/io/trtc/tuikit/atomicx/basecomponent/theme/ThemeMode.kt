package io.trtc.tuikit.atomicx.basecomponent.theme

/** Light, dark, or following the system setting. */
enum class ThemeMode { SYSTEM, LIGHT, DARK }
