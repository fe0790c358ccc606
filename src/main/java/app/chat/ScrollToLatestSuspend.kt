package app.chat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

/**
 * Scrolls a lazy list to its newest message and then, if that item is too tall to fit, scrolls
 * further so that its bottom meets the viewport's end.
 */
internal suspend fun scrollToLatest(scrollController: LazyListState, messages: MutableState<out List<*>>) {
    if (messages.value.isEmpty()) return
    scrollController.scrollToItem(messages.value.lastIndex)
    val snapshot = scrollController.layoutInfo
    val target = snapshot.visibleItemsInfo.lastOrNull()
    if (target != null && target.index == messages.value.lastIndex) {
        // Part of the last item that still reaches past the end of the viewport
        val mainAxisOffset = target.offset - snapshot.viewportEndOffset + snapshot.viewportStartOffset + target.size
        // For example, an item at offset 0 with size 900 in a 0 to 800 viewport gives 100, which
        // scrolls 100 px into the last item.
        if (mainAxisOffset > 0) {
            scrollController.scrollToItem(messages.value.lastIndex, mainAxisOffset)
        }
    }
}
