/*
 * Runs every requested search type concurrently and reports one combined outcome to the optional
 * completion handler.
 */
package io.trtc.tuikit.atomicxcore.impl.search

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.search.SearchOption
import io.trtc.tuikit.atomicxcore.api.search.SearchType
import io.trtc.tuikit.atomicxcore.impl.common.ApiError
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun SearchStoreImpl.searchAll(
    searchTypeList: ArrayList<SearchType>,
    keywordList: List<String>,
    option: SearchOption,
    completion: CompletionHandler?
) {
    val results = coroutineScope {
        // searchByType returns a Result instead of throwing, so one failed type does not cancel
        // the others inside coroutineScope.
        searchTypeList.map { type ->
            async { searchByType(type, keywordList, option) }
        }.awaitAll()
    }

    // One success is enough: if User fails and Group succeeds, onSuccess is called.
    val anySuccess = results.any { it.isSuccess }
    if (anySuccess) {
        completion?.onSuccess()
    } else {
        // An empty type list also ends here and reports -1 with "Search failed". A failure that is
        // not an ApiError gets the same defaults.
        val firstFailure = results.firstNotNullOfOrNull { it.exceptionOrNull() }
        val apiError = firstFailure as? ApiError
        completion?.onFailure(
            apiError?.code ?: -1,
            apiError?.message ?: "Search failed"
        )
    }
}
