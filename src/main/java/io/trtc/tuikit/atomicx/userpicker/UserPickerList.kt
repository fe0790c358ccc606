package io.trtc.tuikit.atomicx.userpicker

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.Avatar
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AvatarContent
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.ControlThunk
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** One row the picker offers: [key] tells it apart, [extraData] is what it stands for. */
data class UserPickerData<T>(val key: String, val label: String, val avatarURL: String? = null, val extraData: T)

/** The rows under one letter. */
data class PickerGroup<T>(val letter: String, val items: List<UserPickerData<T>>)

typealias GroupedItem<T> = PickerGroup<T>

/** [dataSource] in groups by the first letter of the label, "#" for the rest, "#" last. */
fun <T> groupByLetter(dataSource: List<UserPickerData<T>>): List<PickerGroup<T>> =
    dataSource.groupBy { d -> d.label.firstOrNull()?.uppercaseChar()?.takeIf { it in 'A'..'Z' }?.toString() ?: "#" }
        .toSortedMap(compareBy<String> { it == "#" }.thenBy { it })
        .map { (letter, items) -> PickerGroup(letter, items) }

/**
 * A list of users to tick, grouped by letter. A tap ticks or unticks a row (or, single-select,
 * picks it); locked rows stay as they are; past [maxCount] the tick is refused. The selection
 * goes to [state] and [onSelectedChanged].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun <T> UserPicker(
    dataSource: List<UserPickerData<T>>,
    modifier: Modifier = Modifier,
    isSingleSelect: Boolean = false,
    maxCount: Int? = null,
    lockedItems: List<String>? = null,
    state: UserPickerState<T> = remember { UserPickerState() },
    onMaxCountExceed: (Int) -> Unit = {},
    onSelectedChanged: (List<UserPickerData<T>>) -> Unit,
) {
    val selectedKeys = remember { mutableStateListOf<String>().apply { addAll(state.selectedItems.value.map { it.key }) } }
    val coroutineScope = rememberCoroutineScope()
    val groupedList = remember(dataSource) { groupByLetter(dataSource) }
    LazyColumn(modifier) {
        groupedList.forEach { group ->
            val header = UserPickerStickyHeader(group)
            stickyHeader(key = "header_" + group.letter) { header(this, 0) }
            val content = UserPickerItemContent(
                group.items, lockedItems, selectedKeys, isSingleSelect, state, coroutineScope, onSelectedChanged,
                groupedList, maxCount, dataSource, onMaxCountExceed, !isSingleSelect
            )
            items(
                group.items.size,
                key = UserPickerItemKey({ _, item -> (item as UserPickerData<*>).key }, group.items),
                contentType = UserPickerItemContentType(group.items)
            ) { index -> content(this, index) }
        }
    }
}

/** The letter above a group. */
@Composable
fun UserPickerGroupHeader(letter: String) {
    val colors = LocalTheme.current.colors
    Text(letter, Modifier.fillMaxWidth().background(colors.bgColorOperate).padding(horizontal = 16.dp, vertical = 4.dp), color = colors.textColorSecondary, fontSize = 13.sp)
}

/** A row: the tick (when shown), the avatar and the label; a tap goes to [onItemClick]. */
@Composable
fun <T> UserPickerItemRow(data: UserPickerData<T>, isSelected: Boolean, isLocked: Boolean, showCheckbox: Boolean, onItemClick: () -> Unit) {
    val colors = LocalTheme.current.colors
    Row(Modifier.fillMaxWidth().clickable(onClick = onItemClick).padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        if (showCheckbox) {
            UserPickerCheckbox(isSelected || isLocked, Modifier, !isLocked, UserPickerRowToggle(onItemClick))
            Spacer(Modifier.width(12.dp))
        }
        Avatar(if (data.avatarURL.isNullOrEmpty()) AvatarContent.Default() else AvatarContent.Image(data.avatarURL, data.label))
        Spacer(Modifier.width(12.dp))
        Text(data.label, Modifier.weight(1f), color = colors.textColorPrimary, fontSize = 16.sp)
    }
}

/** The row's tick changed: the row's own click runs. */
private class UserPickerRowToggle(private val onItemClick: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = onItemClick()
}

/** A round tick; a tap hands the opposite of [selected] to [onChange] while [enabled]. */
@Composable
fun UserPickerCheckbox(selected: Boolean, modifier: Modifier = Modifier, enabled: Boolean = true, onChange: (Boolean) -> Unit) {
    val colors = LocalTheme.current.colors
    Box(
        modifier.size(20.dp).background(if (selected) colors.textColorLink else Color.Transparent, CircleShape)
            .border(1.dp, if (selected) colors.textColorLink else colors.textColorSecondary, CircleShape)
            .let { if (enabled) it.clickable(onClick = ControlThunk(2, selected, onChange) as () -> Unit) else it }
    )
}

/** A row tapped (UserPickerItemContent): the picker's click with its state. */
fun <T> UserPickerOnItemClick(
    isLocked: Boolean,
    isSingleSelect: Boolean,
    selectedKeys: SnapshotStateList<String>,
    data: UserPickerData<T>,
    state: UserPickerState<T>,
    coroutineScope: CoroutineScope,
    isSelected: Boolean,
    groupedList: List<PickerGroup<T>>,
    onSelectedChanged: (List<UserPickerData<T>>) -> Unit,
    maxCount: Int?,
    onMaxCountExceed: (Int) -> Unit,
    dataSource: List<UserPickerData<T>>,
) = UserPickerItemClick(
    data, isLocked, isSelected, isSingleSelect, maxCount, selectedKeys, dataSource, groupedList, coroutineScope, state,
    onSelectedChanged, { onMaxCountExceed(it.size) }
).invoke()

/** The rows of [updatedSelected] whose keys are ticked go to [state], then to [onSelectedChanged]. */
fun <T> pushSelectionState(
    coroutineScope: CoroutineScope,
    selectedKeys: List<String>,
    updatedSelected: List<UserPickerData<T>>,
    state: UserPickerState<T>,
    onSelectedChanged: (List<UserPickerData<T>>) -> Unit,
) {
    val selected = updatedSelected.filter { it.key in selectedKeys }
    coroutineScope.launch { pushSelectionState(state, selected, onSelectedChanged) }
}
