/*
 * Draws a horizontal row of pill-shaped choices from (value, label) pairs, highlighting each pill
 * whose value equals selected and reporting taps through onSelect with the tapped value. The
 * caller owns the selection, so the mark moves only when the caller passes a new selected back in.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

/** A row of choices, each a (value, label) pair; the one whose value is [selected] is marked, a tap hands its value on. */
@Composable
fun OptionSelector(options: List<Pair<String, String>>, selected: Any?, onSelect: (String) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for ((value, label) in options) {
            // The check is equals against an Any?, so a selected that is null or not a String
            // marks no pill, and duplicate values are all marked.
            val chosen = value == selected
            Box(
                Modifier.clip(RoundedCornerShape(16.dp))
                    .background(if (chosen) ColorPalette.PrimaryColor else Color(0xFFF2F2F2))
                    .clickable { onSelect(value) }
                    .padding(horizontal = 14.dp, vertical = 6.dp),
            ) {
                Text(label, color = if (chosen) Color.White else ColorPalette.titleColor, fontSize = 13.sp)
            }
        }
    }
}
