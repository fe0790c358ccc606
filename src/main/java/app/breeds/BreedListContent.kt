/*
 * Builds the breed picker's lazy rows. Invoking it with a LazyListScope adds one full-width text
 * row for each entry of list, and reads each entry's breedName and breedId through JsonUtils.
 */
package app.breeds

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import util.JsonUtils

/** The breed picker's rows (kind 16): each breed's name; a tap hands its breedId and breedName to [onSelect]. */
class BreedListContent(
    private val kind: Int,
    private val list: List<Any?>,
    private val onSelect: (Any?, Any?) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(list.size) { index ->
            val breed = list[index]
            val name = JsonUtils.stringOr("", JsonUtils.child(breed, "breedName"))
            val id = JsonUtils.stringOr("", JsonUtils.child(breed, "breedId"))
            // onSelect receives the id first and the name second, both as read when the row was
            // composed.
            Text(name, Modifier.fillMaxWidth().clickable { onSelect(id, name) }.padding(horizontal = 16.dp, vertical = 12.dp))
        }
    }
}
