/*
 * Bridges an SDK value callback to a suspended coroutine. The returned value is discarded and the
 * coroutine resumes with Unit, while an error resumes it with an ApiError carrying the SDK code
 * and description.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.impl.common.ApiError;

import kotlinx.coroutines.CancellableContinuation;

public final class FriendListResumeCallback implements V2TIMValueCallback {
  public final CancellableContinuation continuation;
  public FriendListResumeCallback(CancellableContinuation continuation) {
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
