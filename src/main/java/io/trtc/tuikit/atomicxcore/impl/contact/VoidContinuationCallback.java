package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMCallback;

import io.trtc.tuikit.atomicxcore.impl.common.ApiError;

import kotlinx.coroutines.p_2;

/**
 * Completes a suspended call that returns no value; SDK failures resume the continuation through
 * ErrorResumeHelper as an ApiError.
 */
public final class VoidContinuationCallback implements V2TIMCallback {
    public VoidContinuationCallback(p_2 continuation) {
        this.continuation = continuation;
    }

    public final p_2 continuation;

    @Override
    public final void onSuccess() {
        continuation.resumeWith(P7.C_2.a);
    }

    @Override
    public final void onError(int i, String msg) {
        p_2 continuation = this.continuation;
        ErrorResumeHelper.resumeWithError(new ApiError(Integer.valueOf(i), msg), continuation);
    }
}
