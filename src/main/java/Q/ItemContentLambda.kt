package Q

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.home.FeedCardUiData
import app.home.FeedRow

/**
 * A row of feed cards (app.comment.LazyListContent's list, [kind] 3): the cards of the group at the index, side by side.
 * The list hands no navigation to it, so its cards open nothing.
 */
class ItemContentLambda(private val kind: Int, private val mutableListFlow: List<Any?>) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        FeedRow((mutableListFlow[index] as List<*>).map { it as FeedCardUiData }) {}
    }
}
