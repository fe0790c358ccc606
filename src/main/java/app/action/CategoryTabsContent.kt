package app.action

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.comment.PagerItemContent
import app.review.ReviewListViewModel

/** The review list's tabs (kind 18): each category's chip, PagerItemContent's tab (a tap makes it the tab chosen and loads it). */
class CategoryTabsContent(
    private val categories: List<*>,
    private val viewModel: ReviewListViewModel,
    private val selectedTab: MutableState<Int>,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        val chip = PagerItemContent(viewModel, selectedTab as MutableState<Any?>, categories)
        scope.items(categories.size) { index -> chip(this, index, currentComposer, 0) }
    }
}
