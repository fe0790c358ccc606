/*
 * Draws two kinds of rounded white cards for rows of the Mine lists. Each card uses firstText,
 * which walks a list of fallback keys and takes the first non-blank value. This lets rows whose
 * fields have different names share one layout.
 */
package app.profile

import androidx.compose.foundation.background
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
import app.ui.theme.HintColor
import kotlinx.serialization.json.JsonObject
import app.ui.theme.TextPrimary
import app.ui.theme.TextSecondary
import util.JsonUtils

/** The first of [keys] that [row] holds with a value, else "". */
private fun firstText(row: JsonObject, vararg keys: String): String =
    keys.firstNotNullOfOrNull { key -> JsonUtils.getString("", JsonUtils.getElement(row, key)).takeIf { it.isNotBlank() } } ?: ""

/** A work, article or favourite of the Mine lists: its title (else its text), author and time. */
@Composable
fun ArticleCard(row: JsonObject) {
    // The clip comes before the background, so the white fill also gets the rounded corners.
    Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(Color.White).padding(12.dp)) {
        // Blank values are skipped. For example, a row with title "" and content "hi" shows "hi".
        // The text is limited to two lines.
        Text(firstText(row, "title", "workTitle", "targetTitle", "content", "name"), color = TextPrimary, fontSize = 14.sp, maxLines = 2)
        val author = firstText(row, "nickName", "authorName")
        // The author line is left out when neither key has text. The time line below is always
        // drawn, even when it is empty.
        if (author.isNotEmpty()) Text(author, color = TextSecondary, fontSize = 12.sp)
        Text(firstText(row, "createTime", "updateTime"), color = HintColor, fontSize = 11.sp)
    }
}

/** A page the user visited: its title and when. */
@Composable
fun FootprintCard(row: JsonObject) {
    Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(Color.White).padding(12.dp)) {
        // targetId is the last fallback, so a row with no text shows its id instead.
        Text(firstText(row, "title", "targetTitle", "content", "targetId"), color = TextPrimary, fontSize = 14.sp, maxLines = 2)
        Text(firstText(row, "createTime", "updateTime"), color = HintColor, fontSize = 11.sp)
    }
}
