/*
 * Adapts a result-less SDK callback to a suspended coroutine. Success resumes it with Unit, and an
 * error fails it with an ApiError carrying the SDK code and description.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMCallback;

import io.trtc.tuikit.atomicxcore.impl.common.ApiError;

import kotlinx.coroutines.CancellableContinuation;

public final class ResumeCallback implements V2TIMCallback {
  public final CancellableContinuation continuation;
  public ResumeCallback(CancellableContinuation continuation) {
    this.continuation = continuation;
  }

  @Override
  public final void onSuccess() { continuation.resumeWith(kotlin.Unit.INSTANCE); }

  @Override
  public final void onError(int code, String desc) {
    ErrorResumeHelper.resumeWithError(new ApiError(code, desc), continuation);
  }
}
