/*
 * Watches the list layout and asks for more members when the user reaches the last item.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import io.trtc.tuikit.atomicx.chatsetting.viewmodels.GroupMemberListViewModel
import io.trtc.tuikit.atomicxcore.api.contact.GroupMember
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun loadMoreOnListEnd(
    listState: LazyListState,
    viewModel: GroupMemberListViewModel,
    isLoadingMoreRequested: MutableState<Boolean>,
    members: State<List<GroupMember>>,
) {
    // Re-runs whenever the layout info it reads changes. It emits whether the end is visible,
    // together with the item count. With 20 items and the last visible index 19 the flag is true;
    // at index 18 it is false; an empty list always gives false.
    snapshotFlow {
        val totalItemsCount = listState.layoutInfo.totalItemsCount
        val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
        val lastVisibleIndex = if (lastVisibleItem != null) lastVisibleItem.index else -1
        // First: whether the last item of a non-empty list is visible
        Pair(totalItemsCount > 0 && lastVisibleIndex >= totalItemsCount - 1, totalItemsCount)
    }
        .distinctUntilChanged()
        .collect(GroupMemberPickerLoadMoreCollector(viewModel, isLoadingMoreRequested, members))
}
