/*
 * Applies a finished group profile update to the GroupSettingImpl state and then resumes the
 * waiting coroutine. Name, notice and face URL are each updated only when the matching constructor
 * argument is non-null. Both the observable value and the cached groupInfo object are updated, so
 * the two stay in step.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;

import io.trtc.tuikit.atomicxcore.impl.common.ApiError;

import kotlinx.coroutines.CancellableContinuation;

public final class GroupInfoUpdateCallback implements V2TIMCallback {
  /**
   * Checked only for null, to decide whether the name is updated; the new value itself is read
   * from groupInfo.
   */
  public final String groupName;
  public final GroupSettingImpl groupContactStore;
  /**
   * Info object sent with the update; its fields supply the new values.
   */
  public final V2TIMGroupInfo groupInfo;
  /**
   * Like groupName and faceUrl, only its nullness matters.
   */
  public final String notification;
  public final String faceUrl;
  public final CancellableContinuation continuation;

  public GroupInfoUpdateCallback(String groupName, GroupSettingImpl groupContactStore, V2TIMGroupInfo groupInfo, String notification, String faceUrl, CancellableContinuation continuation) {
    this.groupName = groupName;
    this.groupContactStore = groupContactStore;
    this.groupInfo = groupInfo;
    this.notification = notification;
    this.faceUrl = faceUrl;
    this.continuation = continuation;
  }

  @Override
  public final void onSuccess() {
    if (groupName != null) {
      // A null group name falls back to the group ID, then to an empty string.
      groupContactStore.groupName.setValue(groupInfo.getGroupName() != null ? groupInfo.getGroupName() : 
        (groupInfo.getGroupID() != null ? groupInfo.getGroupID() : ""));
      // The cached info may not be loaded yet, in which case only the observable is updated.
      V2TIMGroupInfo curInfo = groupContactStore.groupInfo;
      if (curInfo != null) {
        curInfo.setGroupName(groupInfo.getGroupName());
      }
    }
    if (notification != null) {
      groupContactStore.groupNotice.setValue(groupInfo.getNotification() != null ? groupInfo.getNotification() : "");
      V2TIMGroupInfo curInfo = groupContactStore.groupInfo;
      if (curInfo != null) {
        curInfo.setNotification(groupInfo.getNotification());
      }
    }
    if (faceUrl != null) {
      groupContactStore.faceUrl.setValue(groupInfo.getFaceUrl() != null ? groupInfo.getFaceUrl() : "");
      V2TIMGroupInfo curInfo = groupContactStore.groupInfo;
      if (curInfo != null) {
        curInfo.setFaceUrl(groupInfo.getFaceUrl());
      }
    }
    continuation.resumeWith(kotlin.Unit.INSTANCE);
  }

  @Override
  public final void onError(int code, String desc) {
    // On error no state is changed and the coroutine fails with an ApiError.
    ErrorResumeHelper.resumeWithError(new ApiError(code, desc), continuation);
  }
}
