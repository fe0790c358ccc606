/*
 * Draws a lazy-list row with a small progress spinner. The spinner sits in the centre of a
 * full-width box with 16dp padding on each side.
 */
package io.trtc.tuikit.atomicx.messagelist.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.trtc.tuikit.atomicx.basecomponent.theme.ColorScheme

internal class MessageListFooter(private val colors: ColorScheme) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
            // The spinner is 24dp across, has a 2dp stroke and uses the theme's secondary text
            // colour.
            CircularProgressIndicator(modifier = Modifier.size(24.dp), color = colors.textColorSecondary, strokeWidth = 2.dp)
        }
    }
}
