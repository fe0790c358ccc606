/*
 * First stage of a group lookup. It checks the first group info result and, on success, hands the
 * group to a joined-group list query through GroupMembershipCheckCallback. That callback continues
 * with the same store, handler and group ID. Each failure path in this class clears the store's
 * groupInfo before notifying the optional handler.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;

import java.util.List;

public final class GroupInfoCallback implements V2TIMValueCallback {
  public final ContactStoreImpl contactStore;
  public final CompletionHandler handler;
  public final String groupId;

  public GroupInfoCallback(ContactStoreImpl contactStore, CompletionHandler handler, String groupId) {
    this.contactStore = contactStore;
    this.handler = handler;
    this.groupId = groupId;
  }

  @Override
  public final void onSuccess(Object value) {
    List resultList = (List) value;
    // Only the first entry is used, and an empty list is treated like a failed result.
    V2TIMGroupInfoResult result = resultList != null ? (V2TIMGroupInfoResult) kotlin.collections.CollectionsKt.firstOrNull(resultList) : null;
    if (result != null && result.getResultCode() == 0) {
      V2TIMGroupInfo info = result.getGroupInfo();
      // A zero result code that carries no group info still counts as a failure, reported with
      // code 6017.
      if (info == null) {
        contactStore.groupInfo.setValue(null);
        if (handler != null) {
          handler.onFailure(6017, "group not exist");
        }
        return;
      }
      V2TIMManager.getGroupManager().getJoinedGroupList(new GroupMembershipCheckCallback(contactStore, info, handler, groupId));
    } else {
      contactStore.groupInfo.setValue(null);
      if (handler != null) {
        // A missing result entry falls back to code 10015 and a fixed message. A present result
        // with a null message also gets the fixed message.
        int code = result != null ? result.getResultCode() : 10015;
        String message = result != null ? result.getResultMessage() : "Get group info failed";
        handler.onFailure(code, message != null ? message : "Get group info failed");
      }
    }
  }

  @Override
  public final void onError(int code, String desc) {
    contactStore.groupInfo.setValue(null);
    if (handler != null) {
      handler.onFailure(code, desc != null ? desc : "Get group info failed");
    }
  }
}
