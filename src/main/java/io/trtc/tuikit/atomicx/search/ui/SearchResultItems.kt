/*
 * The search page's result list (t), under the name app.comment.ChatScreenLambda (kind 3) calls it, written from
 * SearchScreen's own lines for it, which now run through it.
 */
package io.trtc.tuikit.atomicx.search.ui

import androidx.compose.foundation.lazy.LazyListScope
import io.trtc.tuikit.atomicx.search.viewmodels.SearchCategory

/** One item a kind of results for [keyword], once [searched]; a result's tap goes to [onResultClick], "more" to [onShowMore]. */
@Suppress("UNCHECKED_CAST")
fun t(searched: Boolean, results: List<*>, keyword: String?, onResultClick: Function1<*, *>, onShowMore: Function1<*, *>, scope: LazyListScope): Any {
    if (!searched) return Unit
    val items = results as List<Any?>
    scope.items(
        count = items.size,
        key = SearchScreenGlobalItemsKey({ (it as SearchCategory).type }, items).let { keyOf -> { index: Int -> keyOf(index) ?: index } },
        contentType = SearchScreenGlobalItemsContentType(SearchScreenGlobalItemsKeyNull, items),
    ) { index ->
        SearchScreenGlobalResultItem(
            items, keyword ?: "", onResultClick as (SearchCategory) -> Unit, onShowMore as (String) -> Unit,
        )(this, index)
    }
    return Unit
}
