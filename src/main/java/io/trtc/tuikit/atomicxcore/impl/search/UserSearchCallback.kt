/*
 * Adapts the IM SDK's user-search callback to a suspended coroutine by resuming the given
 * continuation once: with Unit after storing the page, or with an ApiError on an SDK error or a
 * null result. On success it maps each SDK user into a UserSearchResultItem and updates the
 * store's results, total count, paging cursor and the has-more flag that SearchMoreCoroutine
 * checks before fetching again.
 */
package io.trtc.tuikit.atomicxcore.impl.search

import com.tencent.imsdk.v2.V2TIMUserSearchResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.search.UserSearchGender
import io.trtc.tuikit.atomicxcore.api.search.UserSearchInfo
import io.trtc.tuikit.atomicxcore.api.search.UserSearchResultItem
import io.trtc.tuikit.atomicxcore.impl.common.ApiError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class UserSearchCallback(
    private val viewModel: SearchStoreImpl,
    private val continuation: Continuation<Unit>
) : V2TIMValueCallback<V2TIMUserSearchResult> {

    override fun onError(code: Int, desc: String?) {
        continuation.resumeWithException(ApiError(code, desc ?: "User search failed"))
    }

    override fun onSuccess(result: V2TIMUserSearchResult?) {
        if (result != null) {
            // The cursor is read before it is overwritten: an empty saved cursor marks the first
            // page, whose results replace the list, while later pages are appended.
            val isFirstPage = viewModel.userSearchCursor.isEmpty()
            viewModel.userSearchCursor = result.searchCursor ?: ""

            val userList = result.userList?.map { info ->
                UserSearchResultItem(UserSearchInfo(
                    userID = info.userID ?: "",
                    nickname = info.nickName ?: "",
                    avatarURL = info.faceUrl ?: "",
                    gender = UserSearchGender.fromValue(info.gender), level = "",
                    birthday = info.birthday.toString(), role = "", selfSignature = info.selfSignature ?: ""
                ))
            } ?: emptyList()

            if (isFirstPage) {
                viewModel.userResults.value = userList
            } else {
                viewModel.userResults.value = viewModel.userResults.value + userList
            }

            viewModel.userResultCount.value = result.totalCount
            viewModel.userHasMore.value = !result.isFinished

            continuation.resume(Unit)
        } else {
            continuation.resumeWithException(ApiError(-1, "Internal error"))
        }
    }
}
