/*
 * Draws a grey caption above a white rounded card. The card's rows are the entries' labels, in
 * list order, and tapping a row runs that entry's action.
 */
package app.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A titled card of settings entries (app.adoption.SettingsContent): each label runs its action when tapped. */
@Composable
fun SettingsGroup(title: String, entries: List<Pair<String, () -> Unit>>) {
    Text(title, color = Color(0xFF999999), fontSize = 12.sp, modifier = Modifier.padding(bottom = 6.dp))
    // Clipping comes before background, so the white fill is cut to the 12dp rounded corners.
    Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(Color.White)) {
        // clickable comes before padding, so the whole padded row takes taps. An empty list gives
        // a card with no rows.
        entries.forEach { (label, action) ->
            Text(label, Modifier.fillMaxWidth().clickable(onClick = action).padding(16.dp), fontSize = 15.sp)
        }
    }
}
