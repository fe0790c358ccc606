/*
 * Shows a work's pictures as one horizontally scrolling row, where each JSON object in the list
 * becomes a 160 dp network image of its "url" field.
 */
package app.comment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.NetworkImage
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/** The work's pictures above its text on the comment page (CommentListContent's first item, [kind] 2): each image's url. */
class WorkImagesItem(
    private val kind: Int,
    private val images: List<JsonObject>,
) {
    @Composable
    operator fun invoke() {
        LazyRow(contentPadding = PaddingValues(14.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // An object without a "url" passes the empty string to NetworkImage; items keeps the
            // list's order, one image per object.
            items(images) { NetworkImage(JsonUtils.stringOrDefault("", JsonUtils.getElement(it, "url")), Modifier.size(160.dp)) }
        }
    }
}
