package app.ui.section

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/*
 * The item and entry sections of a page (app.chat.order.ConversationPageLambda modes 4 and 5, written from those
 * calls): each row shows its item's name and a tap chooses it.
 */

private fun labelOf(item: Any?): String =
    if (item is JsonObject) listOf("name", "title", "nickName").firstNotNullOfOrNull { (item[it] as? JsonPrimitive)?.content } ?: ""
    else item.toString()

@Composable
fun ItemsSection(items: List<Any?>, onSelect: (Any?) -> Unit) {
    Column(Modifier.fillMaxWidth().background(Color.White)) {
        items.forEach { item ->
            Text(
                labelOf(item),
                Modifier.fillMaxWidth().clickable { onSelect(item) }.padding(horizontal = 16.dp, vertical = 12.dp),
                color = ColorPalette.textPrimary,
                fontSize = 14.sp
            )
            HorizontalDivider(color = Color(0xFFF0F0F0))
        }
    }
}

@Composable
fun EntriesSection(entries: List<Any?>, onSelect: (Any?) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(12.dp)) {
        entries.forEach { entry ->
            Text(
                labelOf(entry),
                Modifier.fillMaxWidth().clickable { onSelect(entry) }.padding(vertical = 8.dp),
                color = ColorPalette.textSecondary,
                fontSize = 13.sp
            )
        }
    }
}
