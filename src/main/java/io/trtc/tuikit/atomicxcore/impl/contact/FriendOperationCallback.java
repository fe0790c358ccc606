/*
 * Turns the result of a friend operation into a coroutine resumption. The SDK call can succeed
 * even when the operation itself did not. Success is therefore reported only when the first
 * per-user result has result code 0. Otherwise the coroutine fails with that result's code and
 * info.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.impl.common.ApiError;

import kotlinx.coroutines.CancellableContinuation;

import java.util.List;

public final class FriendOperationCallback implements V2TIMValueCallback {
  public final CancellableContinuation continuation;
  public FriendOperationCallback(CancellableContinuation continuation) {
    this.continuation = continuation;
  }

  @Override
  public final void onSuccess(Object value) {
    List result = (List) value;
    V2TIMFriendOperationResult opResult = result != null ? (V2TIMFriendOperationResult) kotlin.collections.CollectionsKt.firstOrNull(result) : null;
    if (opResult != null && opResult.getResultCode() == 0) {
      continuation.resumeWith(kotlin.Unit.INSTANCE);
    } else {
      // With no result entry, both the code and the description in the ApiError are null.
      Integer code = opResult != null ? Integer.valueOf(opResult.getResultCode()) : null;
      String desc = opResult != null ? opResult.getResultInfo() : null;
      ErrorResumeHelper.resumeWithError(new ApiError(code, desc), continuation);
    }
  }

  @Override
  public final void onError(int code, String desc) {
    ErrorResumeHelper.resumeWithError(new ApiError(code, desc), continuation);
  }
}
