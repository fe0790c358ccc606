/*
 * Renders one row of a lazy user list. It looks up the item at an index and derives its locked and
 * selected flags from the key lists. It then hands the item and flags to UserPickerItemRow. A
 * click forwards those flags plus every constructor input to UserPickerOnItemClick.
 */
package io.trtc.tuikit.atomicx.userpicker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

class UserPickerItemContent<T>(
    private val items: List<UserPickerData<T>>,
    private val lockedItems: List<String>?,
    private val selectedKeys: SnapshotStateList<String>,
    private val isSingleSelect: Boolean,
    private val state: UserPickerState<T>,
    private val coroutineScope: CoroutineScope,
    private val onSelectedChanged: (List<UserPickerData<T>>) -> Unit,
    private val groupedList: List<GroupedItem<T>>,
    private val maxCount: Int?,
    private val dataSource: List<UserPickerData<T>>,
    private val onMaxCountExceed: (Int) -> Unit,
    private val showCheckbox: Boolean
) {
    /**
     * index must be a valid position in items, otherwise items[index] throws
     * IndexOutOfBoundsException.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val data = items[index]
        // A null lockedItems list means no row is locked.
        val isLocked = lockedItems?.contains(data.key) == true
        // Reading the SnapshotStateList during composition makes this row recompose when
        // selectedKeys changes.
        val isSelected = selectedKeys.contains(data.key)

        // The click lambda captures isSelected and isLocked as computed in this composition.
        UserPickerItemRow(
            data = data,
            isSelected = isSelected,
            isLocked = isLocked,
            showCheckbox = showCheckbox,
            onItemClick = {
                UserPickerOnItemClick(
                    isLocked = isLocked,
                    isSingleSelect = isSingleSelect,
                    selectedKeys = selectedKeys,
                    data = data,
                    state = state,
                    coroutineScope = coroutineScope,
                    isSelected = isSelected,
                    groupedList = groupedList,
                    onSelectedChanged = onSelectedChanged,
                    maxCount = maxCount,
                    onMaxCountExceed = onMaxCountExceed,
                    dataSource = dataSource
                )
            }
        )
    }
}
