/*
 * Completes a suspended coroutine from a friend operation that reports results per user. Only the
 * first result is checked, and a result code of 0 resumes with Unit. Any other outcome, including
 * a missing result, builds an ApiError and hands it to ErrorResumeHelper.resumeWithError.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.impl.common.ApiError;

import java.util.List;

import kotlinx.coroutines.CancellableContinuation;

public final class FriendOperationCallback2 implements V2TIMValueCallback {
    public FriendOperationCallback2(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    public final CancellableContinuation continuation;

    @Override
    public final void onSuccess(Object obj) {
        List<V2TIMFriendOperationResult> list = (List<V2TIMFriendOperationResult>) obj;
        V2TIMFriendOperationResult v2TIMFriendOperationResult = list != null ? (V2TIMFriendOperationResult) kotlin.collections.CollectionsKt.firstOrNull(list) : null;
        // Unlike a 0 code, a null or empty list counts as failure. For example, an empty list
        // builds ApiError(null, null), while a first result with code 7 and info "x" builds
        // ApiError(7, "x").
        if (v2TIMFriendOperationResult != null && v2TIMFriendOperationResult.getResultCode() == 0) {
            continuation.resumeWith(kotlin.Unit.INSTANCE);
        } else {
            CancellableContinuation continuation = this.continuation;
            ErrorResumeHelper.resumeWithError(new ApiError(v2TIMFriendOperationResult != null ? Integer.valueOf(v2TIMFriendOperationResult.getResultCode()) : null, v2TIMFriendOperationResult != null ? v2TIMFriendOperationResult.getResultInfo() : null), continuation);
        }
    }

    @Override
    public final void onError(int i, String msg) {
        // Errors the SDK reports for the whole call arrive here, without any per-result check, and
        // keep the SDK's own code and message.
        CancellableContinuation continuation = this.continuation;
        ErrorResumeHelper.resumeWithError(new ApiError(Integer.valueOf(i), msg), continuation);
    }
}
