/*
 * Builds the click handler for one picker row, which turns a tap into a change of selection.
 * Locked rows ignore taps. Single-select replaces the whole selection and reports it one frame
 * later. Multi-select adds or removes the row's key in the shared selectedKeys list, refuses to
 * add past maxCount, and then passes the keys and the grouped items to pushSelectionState.
 * selectedKeys is always changed before any callback runs.
 */
package io.trtc.tuikit.atomicx.userpicker

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal fun <T> UserPickerItemClick(
    item: UserPickerData<T>,
    isLocked: Boolean,
    isSelected: Boolean,
    isSingleSelect: Boolean,
    maxCount: Int?,
    selectedKeys: SnapshotStateList<String>,
    dataSource: List<UserPickerData<T>>,
    groupedList: List<PickerGroup<T>>,
    coroutineScope: CoroutineScope,
    state: UserPickerState<T>,
    onSelectedChanged: (List<UserPickerData<T>>) -> Unit,
    onMaxCountExceed: (List<UserPickerData<T>>) -> Unit,
): () -> Unit = onItemClick@{
    // A locked row does not change the selection, however it is currently marked.
    if (!isLocked) {
        if (isSingleSelect) {
        // 单选模式：直接返回点击的联系人
        selectedKeys.clear()
        // Clearing first leaves the tapped key as the only entry, so repeated taps never duplicate
        // it.
        selectedKeys.add(item.key)
        (state.selectedItems as MutableStateFlow<List<UserPickerData<T>>>).value = listOf(item)
        coroutineScope.launch {
            // Suspends until the next frame, so onSelectedChanged runs after the new selection has
            // been recomposed.
            withFrameNanos { }
            onSelectedChanged(listOf(item))
        }
    } else if (isSelected) {
        selectedKeys.remove(item.key)
        val updatedSelected = ArrayList<UserPickerData<T>>().apply {
            groupedList.forEach { group ->
                addAll(group.items)
            }
        }
        pushSelectionState(
            coroutineScope = coroutineScope,
            selectedKeys = selectedKeys,
            updatedSelected = updatedSelected,
            state = state,
            onSelectedChanged = onSelectedChanged,
        )
    } else {
        val currentCount = selectedKeys.size
        // With maxCount 3 and three keys already selected, tapping a fourth row reports the
        // current selection and changes nothing; a null maxCount means there is no limit.
        if (maxCount != null && currentCount >= maxCount) {
            // Keys that have no matching entry in dataSource are left out of the reported list.
            val selectedItems = selectedKeys.mapNotNull { key ->
                dataSource.find { it.key == key }
            }
            onMaxCountExceed(selectedItems)
            // Returns before the key is added, so the selection stays the same size.
            return@onItemClick
        }

        selectedKeys.add(item.key)
        val updatedSelected = ArrayList<UserPickerData<T>>().apply {
            groupedList.forEach { group ->
                addAll(group.items)
            }
        }
        pushSelectionState(
            coroutineScope = coroutineScope,
            selectedKeys = selectedKeys,
            updatedSelected = updatedSelected,
            state = state,
            onSelectedChanged = onSelectedChanged,
        )
        }
    }
}
