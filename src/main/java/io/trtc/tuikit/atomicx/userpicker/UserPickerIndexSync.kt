/*
 * Follows the list's first visible row and writes the letter of the group holding it into
 * currentIndexBarLetter, so the index bar can mark it; collectLatest drops any scan that a newer
 * index supersedes.
 */
package io.trtc.tuikit.atomicx.userpicker

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest

private suspend fun <T> syncIndexBarLetter(
    listState: LazyListState,
    groupedList: List<PickerGroup<T>>,
    currentIndexBarLetter: MutableState<String?>,
) {
    snapshotFlow { listState.firstVisibleItemIndex }.collectLatest { firstVisibleIndex ->
        var currentPos = 0
        var currentLetter: String? = null
        // Each group takes one header row followed by its item rows
        for (groupItem in groupedList) {
            val headerPos = currentPos
            val maxItemPos = currentPos + groupItem.items.size
            // With groups A (2 items) and B (3 items), A spans rows 0 to 2 and B spans rows 3 to
            // 6, so index 4 yields B.
            if (firstVisibleIndex in headerPos..maxItemPos) {
                currentLetter = groupItem.letter
                break
            }
            currentPos += groupItem.items.size + 1
        }
        // This stays null when the index lies past every group.
        currentIndexBarLetter.value = currentLetter
    }
}
