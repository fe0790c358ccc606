/*
 * Adapts a group-member search whose result groups members by group ID. On success it flattens
 * every group's list into one map keyed by user ID, and writes the map, a count and a
 * no-more-pages flag into SearchStoreImpl. It then resumes the waiting coroutine; on error it
 * resumes with an ApiError. A null result stores an empty map and a count of 0.
 */
package io.trtc.tuikit.atomicxcore.impl.search

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.search.GroupMemberSearchInfo
import io.trtc.tuikit.atomicxcore.impl.common.ApiError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class GroupMemberMapCallback(
    private val repository: SearchStoreImpl,
    private val continuation: Continuation<Unit>,
) : V2TIMValueCallback<Map<String, List<V2TIMGroupMemberFullInfo>>> {
    override fun onSuccess(result: Map<String, List<V2TIMGroupMemberFullInfo>>?) {
        val memberResults = mutableMapOf<String, GroupMemberSearchInfo>()
        var totalCount = 0
        result?.forEach { (groupID, members) ->
            val converted = members.map { info ->
                GroupMemberSearchInfo(info.userID ?: "", groupID, info.faceUrl ?: "", info.nickName ?: "", info.nameCard ?: "")
            }
            // Keyed by user ID: a user found in several groups keeps the last entry.
            converted.forEach { memberResults[it.userID] = it }
            // The count adds every returned entry, so it can exceed the map size: group A with u1
            // and u2 plus group B with u1 gives a count of 3 but only 2 map entries.
            totalCount += converted.size
        }
        repository.groupMemberResults.value = memberResults
        repository.groupMemberResultCount.value = totalCount
        repository.groupMemberHasMore.value = false
        continuation.resume(Unit)
    }

    override fun onError(code: Int, desc: String?) {
        continuation.resumeWithException(ApiError(code, desc ?: "Group member search failed"))
    }
}
