/*
 * Groups four slider colors as one value: base track, active track, thumb and thumb border.
 */
package io.trtc.tuikit.atomicx.basecomponent.basiccontrols

import androidx.compose.ui.graphics.Color

internal data class SliderColors(
    val trackColor: Color,
    val activeTrackColor: Color,
    val thumbColor: Color,
    val thumbBorderColor: Color,
)
