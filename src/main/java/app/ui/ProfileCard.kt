/*
 * Wraps settings content in a full-width white card, inset from the screen edges.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A white card with rounded corners, one item of a settings list, around [content]. */
@Composable
fun ProfileCard(content: @Composable ColumnScope.() -> Unit) {
    // Padding order matters: the outer 16 by 6 dp padding comes before clip and background, so it
    // stays a transparent margin, while the inner 16 dp padding lies inside the white area.
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)
            .clip(RoundedCornerShape(12.dp)).background(Color.White).padding(16.dp),
        content = content,
    )
}
