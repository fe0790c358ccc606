/*
 * Draws a small theme-colored badge: a plain 8dp circle, or a 16dp-high rounded pill holding one
 * line of 12sp text. Which of the two is drawn depends on both the text and the type.
 */
package io.trtc.tuikit.atomicx.basecomponent.basiccontrols

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme

@Composable
fun Badge(
    modifier: Modifier = Modifier,
    text: String? = null,
    type: BadgeType = BadgeType.Text
) {
    val colors = LocalTheme.current.colors
    val containerColor = colors.textColorError
    val textColor = colors.textColorButton

    // Dot wins whenever text is null or empty, so type Text with text "" still draws the dot, and
    // text "5" with type Dot also draws only the dot.
    if (text.isNullOrEmpty() || type == BadgeType.Dot) {
        Box(
            modifier = modifier
                .size(8.dp)
                .background(
                    color = containerColor,
                    shape = CircleShape
                )
        )
    } else {
        // Text is smart-cast to non-null here. Background comes before padding, so the fill covers
        // the 5dp side padding, and 8dp corners on a 16dp height give fully round ends.
        Text(
            text = text,
            modifier = modifier
                .height(16.dp)
                .background(
                    color = containerColor,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 5.dp)
                .clip(CircleShape)
                .wrapContentSize(),
            color = textColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}
