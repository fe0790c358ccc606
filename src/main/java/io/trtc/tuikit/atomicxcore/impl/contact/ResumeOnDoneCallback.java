/*
 * Resumes a waiting coroutine once a result-less SDK call finishes. It delivers Unit on success,
 * or an ApiError holding the SDK error code and description on failure.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMCallback;

import io.trtc.tuikit.atomicxcore.impl.common.ApiError;

import kotlinx.coroutines.CancellableContinuation;

public final class ResumeOnDoneCallback implements V2TIMCallback {
  public final CancellableContinuation continuation;
  public ResumeOnDoneCallback(CancellableContinuation continuation) {
    this.continuation = continuation;
  }
  @Override public final void onSuccess() { continuation.resumeWith(kotlin.Unit.INSTANCE); }
  @Override public final void onError(int code, String desc) {
    ErrorResumeHelper.resumeWithError(new ApiError(code, desc), continuation);
  }
}
