package app.comment

import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/**
 * A tap on a user picker's row ([userItem], shown as [nickName]; kind 0 the mention picker, 2 the others, alike):
 * a chosen user is dropped from [selectedUsers]; another is added and handed to [onUserSelected], and the picker's
 * filter is cleared. A user without a nickname cannot be picked.
 */
class UserClickAction(
    private val isSelected: Boolean,
    private val userItem: JsonObject,
    private val nickName: String,
    private val selectedUsers: MutableState<List<JsonObject>>,
    private val filterState: MutableState<SortAndFilterState>,
    private val onUserSelected: MutableState<((JsonObject) -> Unit)?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val userId = JsonUtils.orDefault("", JsonUtils.getString(userItem, "userId"))
        if (isSelected) {
            selectedUsers.value = selectedUsers.value.filterNot { JsonUtils.orDefault("", JsonUtils.getString(it, "userId")) == userId }
            return
        }
        if (nickName.isBlank()) return
        selectedUsers.value = selectedUsers.value + userItem
        filterState.value = SortAndFilterState()
        onUserSelected.value?.invoke(userItem)
    }
}
