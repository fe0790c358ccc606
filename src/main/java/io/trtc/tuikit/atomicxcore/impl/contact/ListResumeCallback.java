package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.impl.common.ApiError;

import kotlinx.coroutines.p_2;

/**
 * The result value is discarded. Success just resumes the continuation, and errors go through
 * ErrorResumeHelper.
 */
public final class ListResumeCallback implements V2TIMValueCallback {
  public final p_2 continuation;
  public ListResumeCallback(p_2 continuation) {
    this.continuation = continuation;
  }

  @Override
  public final void onSuccess(Object result) {
    continuation.resumeWith(P7.C_2.a);
  }

  @Override
  public final void onError(int code, String desc) {
    ErrorResumeHelper.resumeWithError(new ApiError(code, desc), continuation);
  }
}
