/*
 * Draws the two cells of the user's works grid: a grey 3:4 drafts card with its count, and a white
 * work card read from a JSON object. Both apply the caller's modifier first, then 5dp outer
 * padding and an 8dp rounded clip before the click, so the tap area follows the rounded shape
 * inside the gap.
 */
package app.mine

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.LoadIcon
import kotlinx.serialization.json.JsonObject
import theme.TextPrimary
import theme.TextSecondary
import util.JsonUtils

/**
 * Returns the first key's value that is not blank, else an empty string; e.g. with title blank and
 * content "hi", text("title", "content") gives "hi".
 */
private fun JsonObject.text(vararg keys: String) =
    keys.firstNotNullOfOrNull { key -> JsonUtils.stringOrDefault("", JsonUtils.getElement(this, key)).takeIf { it.isNotBlank() } } ?: ""

/** The drafts' cell at the head of the user's works grid (MineScreens.DraftEntry): 草稿箱 and how many; a tap opens them. */
@Composable
internal fun DraftEntryCell(onClick: () -> Unit, modifier: Modifier, count: Int) {
    // The 12dp inner padding comes after aspectRatio, so it insets the text without changing the
    // card's 3:4 size.
    Column(
        modifier.padding(5.dp).clip(RoundedCornerShape(8.dp)).background(Color(0xFFF2F2F2)).clickable(onClick = onClick)
            .aspectRatio(0.75f).padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("草稿箱", fontSize = 15.sp, color = TextPrimary)
        Text("$count 篇", fontSize = 12.sp, color = TextSecondary)
    }
}

/** A work's cell of the user's works grid (MineScreens.ProfileHeader): its cover, text and likes; a tap opens it. */
@Composable
internal fun WorkCell(work: JsonObject, modifier: Modifier, onClick: () -> Unit) {
    Column(modifier.padding(5.dp).clip(RoundedCornerShape(8.dp)).background(Color.White).clickable(onClick = onClick)) {
        // A cover that is blank under all three keys becomes null, so LoadIcon gets no key rather
        // than an empty one.
        LoadIcon(key = work.text("coverImage", "cover", "videoCover").ifBlank { null }, modifier = Modifier.fillMaxWidth().aspectRatio(1f))
        Text(work.text("title", "content"), Modifier.padding(8.dp), fontSize = 13.sp, color = TextPrimary, maxLines = 2, overflow = TextOverflow.Ellipsis)
        // A missing or blank likeCount shows as "♥ 0".
        Text("♥ " + work.text("likeCount").ifBlank { "0" }, Modifier.padding(start = 8.dp, bottom = 8.dp), fontSize = 11.sp, color = TextSecondary)
    }
}
