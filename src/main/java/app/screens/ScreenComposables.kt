/*
 * The list and the custom field's placeholder of SettingsScreenRenderer kind 1 (a choice among entries, with a
 * text of one's own below), written from its calls.
 */
package app.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** One row a list entry: a tap hands it to [onSelect]; the entry equal to [selected] shows bold and green. */
class ListItemRendererHelper(
    private val entries: List<*>,
    private val onSelect: (Any?) -> Unit,
    private val selected: String,
) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        (scope as LazyListScope).items(entries.size) { index ->
            val entry = entries[index]
            val chosen = entry.toString() == selected
            Text(
                entry.toString(),
                Modifier.fillMaxWidth().clickable { onSelect(entry) }.padding(horizontal = 16.dp, vertical = 12.dp),
                color = if (chosen) Color(0xFF0ECD8D) else Color(0xFF333333),
                fontSize = 15.sp,
                fontWeight = if (chosen) FontWeight.Bold else FontWeight.Normal,
            )
        }
    }
}

object ScreenComposables {
    @JvmField val fieldPlaceholder: @Composable () -> Unit = { Text("请输入具体情况...") }
}
