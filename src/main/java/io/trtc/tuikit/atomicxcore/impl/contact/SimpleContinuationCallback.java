/*
 * Lets a suspended coroutine wait for an IM SDK call that returns nothing. A successful call
 * resumes it with Unit. A failed call wraps the SDK's code and message in an ApiError, which goes
 * to ErrorResumeHelper.resumeWithError with the continuation.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMCallback;

import io.trtc.tuikit.atomicxcore.impl.common.ApiError;

import kotlinx.coroutines.CancellableContinuation;

public final class SimpleContinuationCallback implements V2TIMCallback {
    public SimpleContinuationCallback(CancellableContinuation continuation) {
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
