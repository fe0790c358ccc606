/*
 * Fills a lazy column with one row per user, each built by userItemBuilder. When the user list is
 * empty, it appends a single placeholder item, using the user-list placeholder for mode 0 and the
 * common one for any other mode.
 */
package app.comment

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.common.CommonPlaceholders
import kotlinx.serialization.json.JsonObject

// mode 0 and any other mode differ only in item click handling and in the empty-list content
class UserListLazyContent(
    private val mode: Int,
    private val users: MutableState<List<JsonObject>>,
    private val selectedUsers: MutableState<List<JsonObject>>,
    private val filterState: MutableState<SortAndFilterState>,
    private val onUserSelected: MutableState<((JsonObject) -> Unit)?>
) : (LazyListScope) -> Unit {
    override fun invoke(LazyColumn: LazyListScope) {
        // The count is read from users.value when this block runs, so the rows match the list at
        // that moment.
        LazyColumn.items(
            count = users.value.size,
            itemContent = userItemBuilder(mode, users, selectedUsers, filterState, onUserSelected)
        )
        // An empty list gives zero rows from the items call above, which leaves the placeholder as
        // the only item.
        if (users.value.isEmpty()) {
            LazyColumn.item(
                content = if (mode == 0) UserListPlaceholders.emptyContent else CommonPlaceholders.emptyContent
            )
        }
    }
}
