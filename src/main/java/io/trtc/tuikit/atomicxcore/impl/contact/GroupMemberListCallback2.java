/*
 * Converts a group member query result into GroupSettingImpl members through toGroupMember and
 * stores them in adminList. It then resumes the waiting coroutine; errors resume it with an
 * ApiError instead.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.impl.common.ApiError;

import kotlinx.coroutines.CancellableContinuation;

import java.util.ArrayList;
import java.util.List;

public final class GroupMemberListCallback2 implements V2TIMValueCallback {
  public final GroupSettingImpl groupContactStore;
  public final CancellableContinuation continuation;

  public GroupMemberListCallback2(GroupSettingImpl groupContactStore, CancellableContinuation continuation) {
    this.groupContactStore = groupContactStore;
    this.continuation = continuation;
  }

  @Override
  public final void onSuccess(Object value) {
    // A null result and a result without a member list both lead to an empty list, so onSuccess
    // sets adminList before resuming in every case.
    List<V2TIMGroupMemberFullInfo> members = value != null ? ((V2TIMGroupMemberInfoResult) value).getMemberInfoList() : null;
    List admins;
    if (members != null) {
      // admins points at memberList, so the loop below fills the list that gets published. The
      // capacity is the member count when known, else 10.
      ArrayList memberList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(members, 10));
      admins = memberList;
      for (V2TIMGroupMemberFullInfo member : members) {
        memberList.add(groupContactStore.toGroupMember(member));
      }
    } else {
      admins = kotlin.collections.EmptyList.INSTANCE;
    }
    groupContactStore.adminList.setValue(admins);
    // Resuming comes after the update, so the awaiting code already sees the new adminList.
    continuation.resumeWith(kotlin.Unit.INSTANCE);
  }

  @Override
  public final void onError(int code, String desc) {
    ErrorResumeHelper.resumeWithError(new ApiError(code, desc), continuation);
  }
}
