package app.comment

import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/**
 * A tap on a user picker's row ([userItem], shown as [nickName]; kind 0 the mention picker, 2 the others, alike):
 * a chosen user is dropped from [selectedUsers]; another is added and handed to [onUserSelected], and the picker's
 * filter is cleared. A user without a nickname cannot be picked.
 */
/** ComposeItemRenderer's name for it (kind 1, a user picker's row). */
typealias UserSelectAction = UserClickAction

class UserClickAction(
    private val isSelected: Boolean,
    private val userItem: JsonObject,
    private val nickName: String,
    private val selectedUsers: MutableState<List<JsonObject>>,
    private val filterState: MutableState<SortAndFilterState>,
    private val onUserSelected: MutableState<((JsonObject) -> Unit)?>,
    private val kind: Int,
) : () -> Unit {
    /** The same with the states as ComposeItemRenderer's user rows (kind 1) hold them. */
    @Suppress("UNCHECKED_CAST")
    constructor(isSelected: Boolean, userItem: JsonObject, nickName: String, selectedUsers: MutableState<*>, filterState: MutableState<*>,
        onUserSelected: MutableState<*>, kind: Int, @Suppress("UNUSED_PARAMETER") untyped: Unit = Unit) :
        this(isSelected, userItem, nickName, selectedUsers as MutableState<List<JsonObject>>, filterState as MutableState<SortAndFilterState>,
            onUserSelected as MutableState<((JsonObject) -> Unit)?>, kind)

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
