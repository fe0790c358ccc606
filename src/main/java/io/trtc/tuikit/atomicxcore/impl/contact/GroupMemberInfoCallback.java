/*
 * Resumes a suspended coroutine with the first V2TIMGroupMemberFullInfo in the IM SDK's result
 * list, or with null when the list is null or empty. SDK errors are wrapped as an ApiError and
 * passed to ErrorResumeHelper.resumeWithError along with the continuation.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.impl.common.ApiError;

import java.util.List;

import kotlinx.coroutines.CancellableContinuation;

public final class GroupMemberInfoCallback implements V2TIMValueCallback {
    public GroupMemberInfoCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    public final CancellableContinuation continuation;

    @Override
    public final void onSuccess(Object obj) {
        List<V2TIMGroupMemberFullInfo> list = (List<V2TIMGroupMemberFullInfo>) obj;
        // Any later entries in the list are not used.
        continuation.resumeWith(list != null ? (V2TIMGroupMemberFullInfo) kotlin.collections.CollectionsKt.firstOrNull(list) : null);
    }

    @Override
    public final void onError(int i, String msg) {
        CancellableContinuation continuation = this.continuation;
        ErrorResumeHelper.resumeWithError(new ApiError(Integer.valueOf(i), msg), continuation);
    }
}
