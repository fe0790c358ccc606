/*
 * Jumps the list straight to the target row, with no animated scroll.
 */
package io.trtc.tuikit.atomicx.userpicker

import androidx.compose.foundation.lazy.LazyListState

private suspend fun scrollToIndex(
    listState: LazyListState,
    targetIndex: Int,
) {
    listState.scrollToItem(targetIndex)
}
