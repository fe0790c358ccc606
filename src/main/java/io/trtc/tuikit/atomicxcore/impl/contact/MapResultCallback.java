package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.impl.common.ApiError;

import kotlinx.coroutines.p_2;

import java.util.Map;

/**
 * Stores the SDK's map result in the group setting store before resuming the continuation.
 */
public final class MapResultCallback implements V2TIMValueCallback {
  public final GroupSettingImpl groupContactStore;
  public final p_2 continuation;

  public MapResultCallback(GroupSettingImpl groupContactStore, p_2 continuation) {
    this.groupContactStore = groupContactStore;
    this.continuation = continuation;
  }

  @Override
  public final void onSuccess(Object value) {
    Map resultMap = (Map) value;
    // A null map is replaced by a fallback value, so this path never publishes null.
    groupContactStore.valueMap.setValue(resultMap != null ? resultMap : Q7.x_2.a);
    continuation.resumeWith(P7.C_2.a);
  }

  @Override
  public final void onError(int code, String desc) {
    ErrorResumeHelper.resumeWithError(new ApiError(code, desc), continuation);
  }
}
