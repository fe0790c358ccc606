/*
 * Bridges the SDK's group member list callback into a suspended coroutine. Errors are wrapped in
 * ApiError and passed to ErrorResumeHelper along with the continuation, while success maps each
 * member through the repository and resumes with the list.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.contact.GroupMember
import io.trtc.tuikit.atomicxcore.impl.common.ApiError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class GroupMemberListCallback(
    private val repository: GroupSettingImpl,
    private val continuation: CancellableContinuation<List<GroupMember>>
) : V2TIMValueCallback<V2TIMGroupMemberInfoResult> {

    override fun onError(code: Int, desc: String?) {
        ErrorResumeHelper.resumeWithError(ApiError(code, desc), continuation)
    }

    override fun onSuccess(result: V2TIMGroupMemberInfoResult?) {
        val members = result?.memberInfoList?.map { repository.toGroupMember(it) } ?: emptyList()
        // Stores the paging cursor before resuming, so the caller sees it. A null result yields an
        // empty list and a cursor of 0, which LoadNextGroupMembersAction treats as no more pages.
        repository.lastSyncTime = result?.nextSeq ?: 0L
        continuation.resume(members)
    }
}
