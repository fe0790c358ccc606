package app.adoption

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.navigation.runComposable
import app.theme.ColorPalette
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/**
 * The content of SectionRenderer's item cards (kinds 0, 7, 10 and 11: a work, the list cards and a questionnaire):
 * the item's title (or name) and its text (content or description), invoked as the card's composable content.
 */
internal class ItemContent(private val item: JsonObject, private val kind: Int) : (Any?, Any?, Any?) -> Any? {
    private fun text(vararg keys: String): String =
        keys.firstNotNullOfOrNull { key -> JsonUtils.stringOrDefault("", JsonUtils.getField(item, key)).ifBlank { null } } ?: ""

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        runComposable(composer as Composer) {
            Text(text("title", "name"), color = ColorPalette.titleText, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            val body = text("content", "description", "desc")
            if (body.isNotEmpty()) Text(body, color = Color(0xFF666666), fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
        return Unit
    }
}
