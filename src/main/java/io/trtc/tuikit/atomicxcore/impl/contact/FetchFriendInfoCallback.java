/*
 * Reduces the IM SDK's list of friend-info results to a single value for a suspended coroutine by
 * resuming with the first entry. An error is wrapped in an ApiError with the SDK's code and
 * message and passed to ErrorResumeHelper.resumeWithError.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.impl.common.ApiError;

import java.util.List;

import kotlinx.coroutines.CancellableContinuation;

public final class FetchFriendInfoCallback implements V2TIMValueCallback {
    public FetchFriendInfoCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    public final CancellableContinuation continuation;

    @Override
    public final void onSuccess(Object obj) {
        List<V2TIMFriendInfoResult> list = (List<V2TIMFriendInfoResult>) obj;
        // A null or empty list resumes with null. Any entries after the first are ignored.
        continuation.resumeWith(list != null ? (V2TIMFriendInfoResult) kotlin.collections.CollectionsKt.firstOrNull(list) : null);
    }

    @Override
    public final void onError(int i, String msg) {
        CancellableContinuation continuation = this.continuation;
        ErrorResumeHelper.resumeWithError(new ApiError(Integer.valueOf(i), msg), continuation);
    }
}
