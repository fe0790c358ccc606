package io.trtc.tuikit.atomicxcore.impl.search

import com.tencent.imsdk.v2.V2TIMGroupMemberSearchResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.contact.GroupMember
import io.trtc.tuikit.atomicxcore.api.contact.GroupMemberRole
import io.trtc.tuikit.atomicxcore.impl.common.ApiError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes the suspended member search once for each SDK reply, and adds the results to the store
 * page by page.
 */
internal class GroupMemberSearchCallback(
    private val repository: SearchStoreImpl,
    private val continuation: Continuation<Unit>,
) : V2TIMValueCallback<V2TIMGroupMemberSearchResult> {
    override fun onSuccess(result: V2TIMGroupMemberSearchResult?) {
        if (result == null) {
            continuation.resumeWithException(ApiError(-1, "Internal error"))
            return
        }
        // The cursor is read before it is overwritten. An empty cursor marks the first page, which
        // replaces earlier results instead of adding to them.
        val isFirstPage = repository.groupMemberSearchCursor.isEmpty()
        // A null next cursor is stored as empty, so the next search starts again as a first page.
        repository.groupMemberSearchCursor = result.nextCursor ?: ""

        val memberResults = mutableMapOf<String, List<GroupMember>>()
        result.memberList?.forEach { (groupID, members) ->
            val converted = members.map { info ->
                GroupMember(info.userID, info.nickName, info.faceUrl, info.nameCard).apply {
                    role = GroupMemberRole.parse(info.role)
                    muteUntil = info.muteUntil
                }
            }
            memberResults[groupID] = converted
        }

        if (isFirstPage) {
            repository.groupMemberResults.value = memberResults
        } else {
            val merged = repository.groupMemberResults.value.toMutableMap()
            memberResults.forEach { (groupID, newMembers) ->
                val existing = merged[groupID] ?: emptyList()
                // Later pages are added group by group. For example, 20 stored members plus 10 new
                // ones leaves 30 for that group.
                merged[groupID] = existing + newMembers
            }
            repository.groupMemberResults.value = merged
        }

        // The count and has-more flag come from the SDK reply, not from the size of the merged
        // map.
        repository.groupMemberResultCount.value = result.totalCount
        repository.groupMemberHasMore.value = !result.isFinished
        continuation.resume(Unit)
    }

    override fun onError(code: Int, desc: String?) {
        continuation.resumeWithException(ApiError(code, desc ?: "Group member search failed"))
    }
}
