/*
 * Fills a lazy list with one two-line row per tracking step, reading each step's fields through
 * JsonUtils; rows keep the order of items.
 */
package app.tracking

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import util.JsonUtils

/** A parcel's tracking steps (kind 2): each step's `context` over its `time`, newest first as the carrier lists them. */
class TrackingListContent(@JvmField val items: List<*>?, @JvmField val kind: Int) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // A null items list gives zero rows.
        val steps = items.orEmpty()
        // Rows are added by count and looked up by index, with no stable keys.
        scope.items(steps.size) { index ->
            val step = steps[index]
            Column(Modifier.padding(vertical = 6.dp)) {
                // Text sizes and colours are fixed here, not taken from the theme.
                Text(JsonUtils.asString("", JsonUtils.get(step, "context")), fontSize = 13.sp, color = Color(0xFF333333))
                Text(JsonUtils.asString("", JsonUtils.get(step, "time")), fontSize = 11.sp, color = Color(0xFF999999))
            }
        }
    }
}
