/*
 * Resumes a suspended coroutine when an SDK value call completes, ignoring the returned value.
 * Success yields Unit, and an error fails the coroutine with an ApiError built from the SDK code
 * and description.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.impl.common.ApiError;

import kotlinx.coroutines.CancellableContinuation;

public final class ListResumeCallback implements V2TIMValueCallback {
  public final CancellableContinuation continuation;
  public ListResumeCallback(CancellableContinuation continuation) {
    this.continuation = continuation;
  }

  @Override
  public final void onSuccess(Object result) {
    continuation.resumeWith(kotlin.Unit.INSTANCE);
  }

  @Override
  public final void onError(int code, String desc) {
    ErrorResumeHelper.resumeWithError(new ApiError(code, desc), continuation);
  }
}
