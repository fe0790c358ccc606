/*
 * Renders each entry of the list held in state as a grid cell: a round 44dp avatar over a one-line
 * nickname.
 */
package lists

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import coil3.compose.AsyncImage
import util.JsonUtils

/** Grid content over the list that [state] holds; kind 17 (the public test's qualified users): each user's avatar and name. */
class StateListContent(private val state: MutableState<Any?>, private val kind: Int) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // The list is copied first, so the cells are built from a snapshot of the value read here.
        scope.items((state.value as List<*>).toList()) { user ->
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // A missing avatar field yields an empty string as the image model.
                AsyncImage(JsonUtils.stringOrDefault("", JsonUtils.getElement(user, "avatar")), null, Modifier.size(44.dp).clip(CircleShape))
                // A missing nickName shows as empty text, and a long one is cut to one line with
                // an ellipsis.
                Text(JsonUtils.stringOrDefault("", JsonUtils.getElement(user, "nickName")), color = ColorPalette.primaryText,
                    fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}
