/*
 * Lets a coroutine await an IM SDK operation that has no return value. On success the held
 * continuation resumes with Unit. On error the SDK's code and message form an ApiError, which is
 * given with the continuation to ErrorResumeHelper.resumeWithError.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMCallback;

import io.trtc.tuikit.atomicxcore.impl.common.ApiError;

import kotlinx.coroutines.CancellableContinuation;

public final class VoidContinuationCallback implements V2TIMCallback {
    public VoidContinuationCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    public final CancellableContinuation continuation;

    @Override
    public final void onSuccess() {
        continuation.resumeWith(kotlin.Unit.INSTANCE);
    }

    @Override
    public final void onError(int i, String msg) {
        CancellableContinuation continuation = this.continuation;
        ErrorResumeHelper.resumeWithError(new ApiError(Integer.valueOf(i), msg), continuation);
    }
}
