/*
 * Draws a clickable rounded text chip for topics; its colours and click come from the caller, and
 * it keeps no state of its own.
 */
package app.tags

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A topic chip (PetPageLambda kind 13): [text] on [background] in [color]; [selected] is how the picker styled it. */
@Composable
fun ChatTag(text: String, selected: Boolean, background: Color, color: Color, onClick: () -> Unit) {
    // The first padding lies outside the clip as a margin; clipping before background and
    // clickable keeps both the fill and the press ripple inside the rounded shape.
    Text(
        text,
        Modifier.padding(4.dp).clip(RoundedCornerShape(14.dp)).background(background).clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = color,
        fontSize = 13.sp,
    )
}
