/*
 * Watches which list rows are visible and acts on each change. It sends read receipts for the
 * visible messages. When loading is allowed, it asks the view model for newer or older messages
 * near either edge of the list. collect suspends, so this runs until the calling coroutine is
 * cancelled.
 */
package io.trtc.tuikit.atomicx.messagelist.ui

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageListViewModel
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.MessageListLoadMore(listState: LazyListState, messageListViewModel: MessageListViewModel, messageList: State<List<MessageInfo>>, canLoadMore: MutableState<Boolean>, isProgrammaticScroll: MutableState<Boolean>) {
    // snapshotFlow re-reads the visible rows after each snapshot change and emits only when they
    // differ from the last value.
    snapshotFlow(MessageListFunction(listState, 0) as () -> List<LazyListItemInfo>).collect(FlowCollector { visibleItems ->
        launch {
            // Receipts are sent in a child coroutine, so they do not delay the load checks.
            // getOrNull drops indices that have no matching message.
            messageListViewModel.sendReadReceipts(visibleItems.mapNotNull({ messageList.value.getOrNull(it.index) }))
        }
        if (canLoadMore.value && !isProgrammaticScroll.value) {
            // An empty visible list gives -1, and the >= 0 checks below skip it.
            val firstIndex = visibleItems.firstOrNull()?.index ?: -1
            val lastIndex = visibleItems.lastOrNull()?.index ?: -1
            // For example, with rows 1..6 visible, loadMoreNewerMessage is called.
            if (firstIndex >= 0 && firstIndex <= 2) {
                messageListViewModel.loadMoreNewerMessage()
            }
            // For example, with 50 messages, a last visible index of 47 or more calls
            // loadMoreOlderMessage.
            if (lastIndex >= 0 && lastIndex >= messageList.value.size - 3) {
                messageListViewModel.loadMoreOlderMessage()
            }
        }
    })
}
