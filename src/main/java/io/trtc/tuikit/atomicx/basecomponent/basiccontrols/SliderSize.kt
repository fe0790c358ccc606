/*
 * Slider dimensions defaulting to a 7 dp thumb radius (14 dp across), 2 dp border and 4 dp track.
 */
package io.trtc.tuikit.atomicx.basecomponent.basiccontrols

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal data class SliderSize(
    val thumbRadius: Dp = 7.dp,
    val thumbBorderWidth: Dp = 2.dp,
    val trackThickness: Dp = 4.dp,
)
