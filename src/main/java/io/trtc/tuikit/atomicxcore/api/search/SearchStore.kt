/*
 * Declares the search API: create() returns a SearchStoreImpl, search runs a query for a key list
 * and option, and searchMore fetches further results for one search type.
 */
package io.trtc.tuikit.atomicxcore.api.search

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.search.SearchStoreImpl

abstract class SearchStore {
    companion object {
        @JvmStatic
        fun create(): SearchStore = SearchStoreImpl()
    }

    abstract val searchState: SearchState

    abstract fun search(
        keyList: List<String>,
        option: SearchOption,
        completion: CompletionHandler? = null,
    )

    abstract fun searchMore(searchType: SearchType, completion: CompletionHandler? = null)
}
