package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMCallback;

import io.trtc.tuikit.atomicxcore.impl.common.ApiError;

import kotlinx.coroutines.p_2;

/**
 * Success resumes the continuation with no value. An SDK error resumes it with an ApiError built
 * from the code and description.
 */
public final class ResumeOnDoneCallback implements V2TIMCallback {
  public final p_2 continuation;
  public ResumeOnDoneCallback(p_2 continuation) {
    this.continuation = continuation;
  }
  @Override public final void onSuccess() { continuation.resumeWith(P7.C_2.a); }
  @Override public final void onError(int code, String desc) {
    ErrorResumeHelper.resumeWithError(new ApiError(code, desc), continuation);
  }
}
