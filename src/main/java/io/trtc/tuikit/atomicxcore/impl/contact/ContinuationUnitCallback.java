package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMCallback;

import io.trtc.tuikit.atomicxcore.impl.common.ApiError;

import kotlinx.coroutines.p_2;

/**
 * Resumes a no-value suspended call on success, or with an ApiError holding the SDK code and
 * message.
 */
public final class ContinuationUnitCallback implements V2TIMCallback {
    public ContinuationUnitCallback(p_2 continuation) {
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
