/*
 * Draws the 24dp "more" icon of the message input, tinted with the theme's link text colour.
 * Callers use an instance as if it were a composable function, through invoke.
 */
package io.trtc.tuikit.atomicx.messageinput.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.theme.ColorScheme

internal class MessageInputMoreIcon(private val colors: ColorScheme) {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(R.drawable.message_input_more_icon),
            contentDescription = "更多",
            modifier = Modifier.size(24.dp),
            tint = colors.textColorLink
        )
    }
}
