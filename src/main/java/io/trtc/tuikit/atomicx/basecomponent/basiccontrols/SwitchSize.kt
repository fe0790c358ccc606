package io.trtc.tuikit.atomicx.basecomponent.basiccontrols

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Sizes of [Switch]: track width and height, inner padding, thumb diameter and label text size. */
enum class SwitchSize(val width: Dp, val height: Dp, val padding: Dp, val thumbSize: Dp, val textSize: TextUnit) {
    S(26.dp, 16.dp, 2.dp, 12.dp, 9.sp),
    M(32.dp, 20.dp, 2.dp, 16.dp, 11.sp),
    L(40.dp, 24.dp, 2.dp, 20.dp, 12.sp),
}
