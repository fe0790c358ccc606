/*
 * Handles one page of a paged group search. It stores the returned cursor and converts groups with
 * SearchStoreImpl.toGroupSearchInfo. It replaces the list on the first page and appends to it on
 * later ones, then sets the count and has-more flag before resuming the caller. A null result or
 * an error resumes the caller with an ApiError.
 */
package io.trtc.tuikit.atomicxcore.impl.search

import com.tencent.imsdk.v2.V2TIMGroupSearchResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.impl.common.ApiError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class GroupSearchCallback(
    private val repository: SearchStoreImpl,
    private val continuation: Continuation<Unit>,
) : V2TIMValueCallback<V2TIMGroupSearchResult> {
    override fun onSuccess(result: V2TIMGroupSearchResult?) {
        if (result == null) {
            continuation.resumeWithException(ApiError(-1, "Internal error"))
            return
        }
        val isFirstPage = repository.groupSearchCursor.isEmpty()
        repository.groupSearchCursor = result.searchCursor ?: ""
        // Groups that toGroupSearchInfo maps to null are dropped, and a null list yields no
        // groups.
        val newGroups = result.groupInfoList?.mapNotNull { repository.toGroupSearchInfo(it) } ?: emptyList()
        if (isFirstPage) {
            repository.groupResults.value = newGroups
        } else {
            repository.groupResults.value = repository.groupResults.value + newGroups
        }
        repository.groupResultCount.value = result.totalCount
        repository.groupHasMore.value = !result.isFinished
        continuation.resume(Unit)
    }

    override fun onError(code: Int, desc: String?) {
        continuation.resumeWithException(ApiError(code, desc ?: "Group search failed"))
    }
}
