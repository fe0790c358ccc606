package app.lists

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.chat.order.PageListViewModel
import app.message.FollowBackLabel
import app.message.MessagePageRow

/** The message page's new followers ([kind] 6): a row each of [follows]' list, with its 回关. */
class FollowerListContent(
    private val follows: MutableState<Any?>,
    private val onAction: (Any?) -> Any?,
    private val viewModel: PageListViewModel,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val rows = follows.value as List<*>
        scope.items(rows.size) { index -> MessagePageRow(rows[index], onAction) { FollowBackLabel(rows[index], viewModel) } }
    }
}
