package io.trtc.tuikit.atomicx.basecomponent.basiccontrols

import androidx.compose.ui.graphics.Color

// Color configuration
internal data class ButtonColors(
    val backgroundColor: Color,
    val textColor: Color,
    val borderColor: Color
)
