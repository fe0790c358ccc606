/*
 * Draws a controlled, animated toggle. The caller owns the checked state, and a tap only reports
 * the opposite value through onCheckedChange, so nothing moves until the caller passes a new
 * checked. Dimensions come from SwitchSize, colors from the theme in LocalTheme, and the variant
 * from SwitchType. A clipped track Box holds a thumb slid by an animated fraction. For the icon
 * and text variants, the track also holds a label drawn on the side the thumb has left.
 */
package io.trtc.tuikit.atomicx.basecomponent.basiccontrols

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme

/**
 * Animated switch.
 *
 * The implementation keeps the track/thumb colors consistent with ColorScheme while honoring
 * [onCheckedChange] for controlled usage.
 */
@Composable
fun Switch(
    checked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    enabled: Boolean = true,
    showInnerDot: Boolean = false,
    size: SwitchSize = SwitchSize.L,
    type: SwitchType = SwitchType.Basic
) {
    val colors = LocalTheme.current.colors
    val checkIcon = Icons.Filled.Check
    val closeIcon = Icons.Filled.Close
    // Animates between 0 (off, thumb at left) and 1 (on, thumb at right) over 300 ms whenever
    // checked flips; the fraction is later multiplied by travelDistance.
    val thumbOffset by animateFloatAsState(
        targetValue = if (checked) 1f else 0f,
        animationSpec = tween(durationMillis = 300),
        label = "thumbOffset"
    )

    var trackColor = if (checked) colors.switchColorOn else colors.switchColorOff
    var thumbColor = colors.switchColorButton
    // Disabled switches keep their on/off color but at 60% alpha, and the clickable below is
    // turned off, so taps are ignored.
    if (!enabled) {
        trackColor = trackColor.copy(alpha = 0.6f)
        thumbColor = thumbColor.copy(alpha = 0.6f)
    }

    // Icon and text variants ignore size.width and use a track twice the height, giving room for a
    // label beside the thumb.
    val width = when (type) {
        SwitchType.Basic -> size.width
        SwitchType.WithIcon -> size.height * 2
        SwitchType.WithText -> size.height * 2
    }
    val height = size.height
    val innerPadding = size.padding
    val thumbSize = size.thumbSize

    // The horizontal padding on the track Box moves the thumb's start in by innerPadding, so this
    // is how far the thumb can slide before reaching the right padding; for example a 40dp track,
    // 20dp thumb and 2dp padding give 40 - 20 - 4 = 16dp.
    val travelDistance = width - thumbSize - innerPadding * 2

    val shape = CircleShape
    // Larger sizes cast a deeper thumb shadow; the when must list every SwitchSize value.
    val shadowElevation = when (size) {
        SwitchSize.S -> 1.6f
        SwitchSize.M -> 2f
        SwitchSize.L -> 2.4f
    }

    // Children of this Box are stacked, so the label Row sits over the same track area as the
    // thumb, and the CircleShape clip also bounds whatever they draw.
    Box(
        modifier = modifier
            .width(width)
            .height(height)
            .clip(shape)
            .background(trackColor)
            .clickable(enabled = enabled) {
                // With a null callback the tap has no effect, because the displayed state follows
                // only the checked parameter.
                if (!checked) onCheckedChange?.invoke(true) else onCheckedChange?.invoke(false)
            }
            .padding(horizontal = innerPadding),
        contentAlignment = Alignment.CenterStart
    ) {
        // The thumb starts at CenterStart and is pushed right by offset, which moves it without
        // changing its measured size.
        Box(
            modifier = Modifier
                .size(thumbSize)
                .offset(x = travelDistance * thumbOffset)
                .shadow(elevation = shadowElevation.dp, shape = shape)
                .background(thumbColor, shape),
            contentAlignment = Alignment.Center
        ) {
            if (showInnerDot) {
                // Without a progress value this indicator spins continuously; it is drawn at 60%
                // of the thumb size in the on color.
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(size = thumbSize * 0.6f),
                    color = colors.switchColorOn,
                    strokeWidth = 1.dp
                )
            }
        }

        if (type == SwitchType.WithText || type == SwitchType.WithIcon) {
            // When checked the thumb is on the right, so the label is arranged to the Start; when
            // unchecked it goes to the End.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = if (checked) Arrangement.Start else Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both strings are read on every composition, whichever one is shown.
                val openText = stringResource(id = R.string.base_component_switch_open)
                val closeText = stringResource(id = R.string.base_component_switch_close)

                when (type) {
                    // The label box is travelDistance wide, plus innerPadding on the side facing
                    // the thumb, so the icon is centred in the free part of the track.
                    SwitchType.WithIcon -> Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(
                                start = if (checked) 0.dp else innerPadding,
                                end = if (checked) innerPadding else 0.dp
                            )
                            .width(width - thumbSize - innerPadding * 2),
                        contentAlignment = Alignment.Center,
                        content = {
                            Icon(
                                imageVector = if (checked) checkIcon else closeIcon,
                                contentDescription = null,
                                tint = colors.textColorButton,
                                modifier = Modifier.size(thumbSize)
                            )
                        })

                    SwitchType.WithText -> Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(
                                start = if (checked) 0.dp else innerPadding,
                                end = if (checked) innerPadding else 0.dp
                            )
                            .width(width - thumbSize - innerPadding * 2),
                        contentAlignment = Alignment.Center
                    ) {
                        // A line height equal to the track height, converted to sp with the
                        // current density, centres the single line vertically; visible overflow
                        // means long text is not ellipsized, only clipped by the track.
                        BasicText(
                            text = if (checked) openText else closeText,
                            style = TextStyle(
                                color = colors.textColorButton,
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Center,
                                fontSize = size.textSize,
                                lineHeight = with(LocalDensity.current) { size.height.toSp() }
                            ),
                            overflow = TextOverflow.Visible,
                            maxLines = 1
                        )
                    }

                    // Needed so the when over the sealed class is exhaustive; the surrounding
                    // check keeps this variant from reaching it.
                    SwitchType.Basic -> {}
                }
            }
        }
    }
}
