/*
 * Composable content for a page or list item at a given index of items, with kind choosing the
 * layout. Kind 1 shows a fitted image on white with tap-to-preview, kind 2 shows a "#"-prefixed
 * topic tag, kind 3 shows a cropped image, and any other kind shows an image with preview that
 * tolerates an index out of range. The first argument is not used.
 */
package app.adoption

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonObject
import app.ui.compose.NetworkImage as Icon
import app.ui.compose.previewOnClick
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import util.JsonUtils.getElement
import util.JsonUtils.getString

/**
 * Pager 页面与列表条目的可组合内容，按 [kind] 区分。
 */
internal class PagerPageContent(
    private val items: List<*>,
    private val kind: Int
) : @Composable (Any, Int) -> Unit {

    @Composable
    override fun invoke(scope: Any, index: Int) {
        when (kind) {
            1 -> {
                // The same white is used as the placeholder, so the page stays the same color
                // while the image loads.
                val background = Color.White
                Box(Modifier.fillMaxSize().background(background), contentAlignment = Alignment.Center) {
                    // Tapping opens a preview of the whole list at this index, so every item must
                    // be a String.
                    Icon(
                        items[index] as String,
                        Modifier.fillMaxSize().previewOnClick(items as List<String>, index),
                        contentScale = ContentScale.Fit,
                        placeholder = SolidColor(background)
                    )
                }
            }
            2 -> {
                // Kind 2 expects JsonObject items; a topicTitle of "Cats" shows "#Cats", and the
                // empty-string fallback given to getString shows just "#".
                val item = items[index] as JsonObject
                Box(
                    Modifier.clip(RoundedCornerShape(10.dp))
                        .background(Color(0xFFF5F5F5))
                        .padding(horizontal = 6.dp, vertical = 2.dp)
                ) {
                    Text("#" + getString("", getElement(item, "topicTitle")), color = Color(0xFF333333), fontSize = 12.sp)
                }
            }
            // Crop fills the bounds and may cut the edges; this variant has no click handling.
            3 -> Icon(items[index] as String, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            else -> {
                // getOrNull yields null for an out-of-range index, for example index 5 of 3 items,
                // and orEmpty then passes "" as the image url instead of throwing.
                val url = items.getOrNull(index) as String?
                Icon(url.orEmpty(), Modifier.fillMaxSize().previewOnClick(items as List<String>, index))
            }
        }
    }
}
