/*
 * Draws one record card row: a 32-pixel avatar, a text column, then a trailing chevron icon. The
 * text column holds the title, a line with the pet name and hospital, and a date line that can
 * also show a visit count. The ColumnScope the caller passes in is not read by the body.
 */
package app.pet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.ui.text.font.FontWeight
import app.ui.compose.Avatar
import app.core.TextSizes
import app.theme.ColorPalette
import com.bumptech.glide.c_2

class RecordCardContent(val recordCount: Int,
                        val avatarUrl: String,
                        val title: String,
                        val petName: String,
                        val hospital: String,
                        val date: String,
) { @Composable
operator fun invoke(scope: ColumnScope) { Row(verticalAlignment = Alignment.CenterVertically) {
    Avatar(avatarUrl, sizePx = 32, borderWidth = 0)
    Spacer(Modifier.width(8.dp))
    // weight(1f) comes from the enclosing Row's scope, so the column takes the width left over
    // after the avatar, spacer and icon.
    Column(
        Modifier.weight(1f),
    ) {
        Text(title, fontSize = TextSizes.sp(15), fontWeight = FontWeight.Bold,
            color = ColorPalette.primaryText)
        Spacer(Modifier.height(3.dp))
        // The middle dot is always shown, even when the pet name or the hospital is empty.
        Text("$petName · $hospital", fontSize = TextSizes.sp(12),
            color = ColorPalette.secondaryText)
        Row {
            Text(date, fontSize = TextSizes.sp(11),
                color = ColorPalette.secondaryText)
            // The spacer and visit-count label appear only for positive counts, so zero or
            // negative counts show the date alone.
            if (recordCount > 0) {
                Spacer(Modifier.width(8.dp))
                Text("$recordCount 次就诊", fontSize = TextSizes.sp(11),
                    fontWeight = FontWeight.Medium, color = ColorPalette.accent)
            }}
    }
    // A null content description marks the chevron as decorative for accessibility services.
    Icon(c_2.i0("fas fa-chevron-right"), null, modifier = Modifier.size(12.dp),
        tint = ColorPalette.secondaryText)
}
}}
