/*
 * Fetches the next page for one search type by re-running the store's search with its saved
 * keywords, and only while that type's has-more flag is set; a type with nothing more left
 * completes with onSuccess without fetching. With the flag set, user and message searches fetch,
 * group and group-member searches fetch only in cloud mode and fail otherwise, and friend searches
 * fail; unknown types fail regardless. Any Throwable from the branches or the store's search
 * methods is reported once through onFailure, and the early return keeps onSuccess from following
 * it.
 */
package io.trtc.tuikit.atomicxcore.impl.search

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.search.SearchOption
import io.trtc.tuikit.atomicxcore.api.search.SearchType
import io.trtc.tuikit.atomicxcore.impl.common.ApiError

internal suspend fun SearchMoreCoroutine(
    viewModel: SearchStoreImpl,
    searchType: SearchType,
    searchOption: SearchOption,
    handler: CompletionHandler?
) {
    try {
        when (searchType) {
            SearchType.User -> {
                if (viewModel.userHasMore.value) {
                    viewModel.searchUsers(viewModel.keywords, searchOption)
                }
            }

            SearchType.Friend -> {
                if (viewModel.friendHasMore.value) {
                    throw ApiError(6017,
                        "Friend search does not support pagination")
                }
            }

            SearchType.Group -> {
                if (viewModel.groupHasMore.value) {
                    if (searchOption.isCloudSearch) {
                        viewModel.searchGroups(viewModel.keywords, searchOption)
                    } else {
                        throw ApiError(6017,
                            "Local group search does not support pagination")
                    }
                }
            }

            SearchType.GroupMember -> {
                if (viewModel.groupMemberHasMore.value) {
                    if (searchOption.isCloudSearch) {
                        viewModel.searchGroupMembers(viewModel.keywords, searchOption)
                    } else {
                        throw ApiError(6017,
                            "Local group member search does not support pagination")
                    }
                }
            }

            SearchType.Message -> {
                if (viewModel.messageHasMore.value) {
                    viewModel.searchMessages(viewModel.keywords, searchOption)
                }
            }

            else -> {
                throw ApiError(6017, "Invalid search type")
            }
        }
    } catch (e: Throwable) {
        // An ApiError, such as one raised by a search callback, keeps its code and message; any
        // other Throwable is replaced by the generic code and text.
        val apiError = e as? ApiError
            ?: ApiError(6017, "Search more failed")
        handler?.onFailure(apiError.code, apiError.message ?: "Search more failed")
        return
    }

    handler?.onSuccess()
}
