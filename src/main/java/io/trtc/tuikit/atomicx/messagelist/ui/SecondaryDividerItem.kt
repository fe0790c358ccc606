/*
 * Renders a full-width row with 16dp padding around a centered 24dp circular progress indicator
 * with a 2dp stroke, tinted with the theme's secondary text color.
 */
package io.trtc.tuikit.atomicx.messagelist.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.trtc.tuikit.atomicx.basecomponent.theme.ColorScheme

internal class SecondaryDividerItem(
    private val colors: ColorScheme,
) {
    @Composable
    fun Content() {
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.Center,
        ) {
                // No progress value is passed, so the indicator spins indefinitely instead of
                // showing a fraction.
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = colors.textColorSecondary,
                    strokeWidth = 2.dp,
                )
        }
    }
}
