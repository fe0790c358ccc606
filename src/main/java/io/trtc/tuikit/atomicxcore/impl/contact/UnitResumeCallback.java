package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMCallback;

import io.trtc.tuikit.atomicxcore.impl.common.ApiError;

import kotlinx.coroutines.p_2;

/**
 * Completes a suspended call with no result; an SDK error resumes it through ErrorResumeHelper
 * with an ApiError.
 */
public final class UnitResumeCallback implements V2TIMCallback {
    public UnitResumeCallback(p_2 continuation) {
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
