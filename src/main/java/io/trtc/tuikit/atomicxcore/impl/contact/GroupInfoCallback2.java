/*
 * Resumes a suspended coroutine with the group info held in the first V2TIMGroupInfoResult from
 * the IM SDK, but only when that result's code is 0. Otherwise, or when the SDK reports an error,
 * an ApiError goes to ErrorResumeHelper.resumeWithError with the continuation.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.impl.common.ApiError;

import java.util.List;

import kotlinx.coroutines.CancellableContinuation;

public final class GroupInfoCallback2 implements V2TIMValueCallback {
    public GroupInfoCallback2(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    public final CancellableContinuation continuation;

    @Override
    public final void onSuccess(Object obj) {
        List<V2TIMGroupInfoResult> list = (List<V2TIMGroupInfoResult>) obj;
        V2TIMGroupInfoResult groupInfoResult = list != null ? (V2TIMGroupInfoResult) kotlin.collections.CollectionsKt.firstOrNull(list) : null;
        // A null or empty list yields ApiError(null, null). A nonzero code yields that code
        // together with the text from getResultMessage; for example, code 9 gives ApiError(9,
        // message).
        if (groupInfoResult != null && groupInfoResult.getResultCode() == 0) {
            continuation.resumeWith(groupInfoResult.getGroupInfo());
        } else {
            CancellableContinuation continuation = this.continuation;
            ErrorResumeHelper.resumeWithError(new ApiError(groupInfoResult != null ? Integer.valueOf(groupInfoResult.getResultCode()) : null, groupInfoResult != null ? groupInfoResult.getResultMessage() : null), continuation);
        }
    }

    @Override
    public final void onError(int i, String msg) {
        CancellableContinuation continuation = this.continuation;
        ErrorResumeHelper.resumeWithError(new ApiError(Integer.valueOf(i), msg), continuation);
    }
}
