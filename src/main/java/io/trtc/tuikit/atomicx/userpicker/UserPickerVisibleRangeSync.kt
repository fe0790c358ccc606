/*
 * Watches the list layout and calls onReachEnd when the last row becomes visible. hasReachedEnd
 * acts as a latch, so the callback cannot fire again while the flag stays true.
 */
package io.trtc.tuikit.atomicx.userpicker

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

private suspend fun syncVisibleIndexRange(
    listState: LazyListState,
    onReachEnd: () -> Unit,
    hasReachedEnd: MutableState<Boolean>,
) {
    snapshotFlow {
        val totalItemsCount = listState.layoutInfo.totalItemsCount
        val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
        // Pairing the two values makes a change in total count emit again, even when the last
        // visible index is unchanged.
        totalItemsCount to lastVisibleIndex
    }.distinctUntilChanged().collectLatest { (totalItemsCount, lastVisibleIndex) ->
        if (!hasReachedEnd.value && totalItemsCount > 0
            && lastVisibleIndex >= totalItemsCount - 1
        ) {
            // With 20 rows, row 19 must be visible to trigger this; an empty list never triggers
            // it.
            hasReachedEnd.value = true
            onReachEnd()
        }
    }
}
