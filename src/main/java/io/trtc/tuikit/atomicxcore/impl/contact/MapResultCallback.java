/*
 * Stores the map returned by an SDK call in the group's applicantList, then resumes the waiting
 * coroutine. Errors resume it with an ApiError and leave applicantList as it was.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.impl.common.ApiError;

import kotlinx.coroutines.CancellableContinuation;

import java.util.Map;

public final class MapResultCallback implements V2TIMValueCallback {
  public final GroupSettingImpl groupContactStore;
  public final CancellableContinuation continuation;

  public MapResultCallback(GroupSettingImpl groupContactStore, CancellableContinuation continuation) {
    this.groupContactStore = groupContactStore;
    this.continuation = continuation;
  }

  @Override
  public final void onSuccess(Object value) {
    Map resultMap = (Map) value;
    // A null map becomes an empty map, so observers never see null through this path.
    groupContactStore.applicantList.setValue(resultMap != null ? resultMap : kotlin.collections.MapsKt.emptyMap());
    continuation.resumeWith(kotlin.Unit.INSTANCE);
  }

  @Override
  public final void onError(int code, String desc) {
    ErrorResumeHelper.resumeWithError(new ApiError(code, desc), continuation);
  }
}
