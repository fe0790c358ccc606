/*
 * Renders one row of global search results, showing the item at the given index through
 * SearchCategorySection with the keywords and click handler passed in.
 */
package io.trtc.tuikit.atomicx.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.trtc.tuikit.atomicx.search.viewmodels.SearchCategory

internal class SearchScreenGlobalResultItem(
    private val items: List<Any?>,
    private val keywords: String,
    private val onResultClick: (SearchCategory) -> Unit,
    private val onShowMore: (String) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Every item must be a SearchCategory, or this cast throws ClassCastException.
        val categoryResult = items[index] as SearchCategory
        SearchCategorySection(
            keywords,
            categoryResult,
            onResultClick,
            { onShowMore(categoryResult.type) },
        )
    }
}
