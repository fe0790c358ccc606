/*
 * Handles one page of a paged group-member search. On success it stores the next cursor, replaces
 * or extends SearchStoreImpl's member map, and updates the total count and has-more flag before
 * resuming the suspended caller. Errors resume the caller with an ApiError. The cursor is read
 * before it is overwritten, so the page type is judged by the cursor of the previous request.
 */
package io.trtc.tuikit.atomicxcore.impl.search

import com.tencent.imsdk.v2.V2TIMGroupMemberSearchResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.search.GroupMemberSearchInfo
import io.trtc.tuikit.atomicxcore.impl.common.ApiError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class GroupMemberSearchCallback(
    private val repository: SearchStoreImpl,
    private val continuation: Continuation<Unit>,
) : V2TIMValueCallback<V2TIMGroupMemberSearchResult> {
    override fun onSuccess(result: V2TIMGroupMemberSearchResult?) {
        // A null result counts as a failure with code -1, not as an empty page.
        if (result == null) {
            continuation.resumeWithException(ApiError(-1, "Internal error"))
            return
        }
        // An empty stored cursor marks the first page. A null next cursor is stored as empty, so
        // the next callback treats its own page as a first page and replaces the stored map.
        val isFirstPage = repository.groupMemberSearchCursor.isEmpty()
        repository.groupMemberSearchCursor = result.searchCursor ?: ""

        // Members are keyed by user ID: a user found in several groups keeps the last entry.
        val memberResults = mutableMapOf<String, GroupMemberSearchInfo>()
        result.groupMemberSearchResultItems?.forEach { item ->
            item.groupMemberInfoList?.forEach { info ->
                memberResults[info.userID ?: ""] = GroupMemberSearchInfo(info.userID ?: "", item.groupID ?: "", info.faceUrl ?: "", info.nickName ?: "", info.nameCard ?: "")
            }
        }

        if (isFirstPage) {
            repository.groupMemberResults.value = memberResults
        } else {
            // Later pages are added to the stored members; a user already there is replaced.
            repository.groupMemberResults.value = repository.groupMemberResults.value + memberResults
        }

        // The count comes from the server's totalCount, not from the size of the stored map.
        repository.groupMemberResultCount.value = result.totalCount
        repository.groupMemberHasMore.value = !result.isFinished
        continuation.resume(Unit)
    }

    override fun onError(code: Int, desc: String?) {
        continuation.resumeWithException(ApiError(code, desc ?: "Group member search failed"))
    }
}
