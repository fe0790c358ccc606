/*
 * Dispatches one search type to its SearchStoreImpl routine and wraps the outcome in a Result,
 * turning any thrown exception into a failure instead of propagating it.
 */
package io.trtc.tuikit.atomicxcore.impl.search

import io.trtc.tuikit.atomicxcore.api.search.SearchOption
import io.trtc.tuikit.atomicxcore.api.search.SearchType

internal suspend fun SearchStoreImpl.searchByType(
    searchType: SearchType, keywordList: List<String>, option: SearchOption
): Result<Unit> = runCatching {
    // Types without a branch do nothing and produce a successful Result, which searchAll counts as
    // a success.
    when (searchType) {
        SearchType.User -> searchUsers(keywordList, option = option)
        SearchType.Friend -> searchFriends(keywordList)
        SearchType.Group -> searchGroups(keywordList, option)
        SearchType.GroupMember -> searchGroupMembers(keywordList, option)
        SearchType.Message -> searchMessages(keywordList, option)
        else -> Unit
    }
}
