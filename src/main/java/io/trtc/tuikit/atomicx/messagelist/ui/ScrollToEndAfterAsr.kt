/*
 * Runs a one-shot scroll to the list end when the view model has flagged one after ASR. It waits
 * 100 ms, animates to the end through the shared programmatic-scroll and load-more flags, then
 * clears the flag so later runs do nothing.
 */
package io.trtc.tuikit.atomicx.messagelist.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageListViewModel
import kotlinx.coroutines.delay

internal class ScrollToEndAfterAsr(
    private val messageListViewModel: MessageListViewModel,
    private val shouldScrollToBottomAfterAsr: State<Boolean>,
    private val listState: LazyListState,
    private val isProgrammaticScroll: MutableState<Boolean>,
    private val canLoadMore: MutableState<Boolean>,
) {
    suspend fun run() {
        if (shouldScrollToBottomAfterAsr.value) {
            delay(100)
            animateScrollToEnd(listState, isProgrammaticScroll, canLoadMore)
            messageListViewModel.clearScrollToBottomAfterAsr()
        }
    }
}
