package records

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.runComposable
import app.theme.ColorPalette
import history.RecordEntry

/** The record catalog's pieces as ComposeScreenLambda (kind 5) calls them, with the composer passed by hand. */
object RecordViews {
    /** A tab chip ([label]), filled while [selected]; a tap runs [onClick]. */
    @JvmStatic
    fun tabChip(label: String, selected: Boolean, onClick: Function0<*>, composer: Composer, changed: Int) = runComposable(composer) {
        Text(label, Modifier.clip(RoundedCornerShape(30.dp)).background(if (selected) ColorPalette.Primary else Color.Transparent)
            .clickable { onClick.invoke() }.padding(horizontal = 16.dp, vertical = 6.dp),
            color = if (selected) Color.White else ColorPalette.textSecondary, fontSize = 13.sp)
    }

    /** A catalog item: its [icon] over its [title]; [modifier] carries the weight and the click. */
    @JvmStatic
    fun actionItem(title: String, icon: String?, modifier: Modifier, composer: Composer, changed: Int) = runComposable(composer) {
        Column(modifier.padding(vertical = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(icon ?: "📌", fontSize = 22.sp)
            Text(title, fontSize = 12.sp, color = ColorPalette.textPrimary)
        }
    }

    /** A recent record: its title and time. */
    @JvmStatic
    fun recordRow(record: RecordEntry, composer: Composer, changed: Int) = runComposable(composer) {
        Row(Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(Color.White).padding(12.dp)) {
            Text(record.title, Modifier.weight(1f), fontSize = 14.sp, color = ColorPalette.textPrimary)
            Text(record.time, fontSize = 12.sp, color = ColorPalette.textSecondary)
        }
    }
}
