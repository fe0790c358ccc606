/*
 * Converts the SDK joined-group list into ContactInfo entries and marks each as a group the user
 * belongs to. It then replaces the store's joinedGroupList and notifies the optional handler.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo;

import java.util.ArrayList;
import java.util.List;

public final class GroupListCallback implements V2TIMValueCallback {
  public final ContactStoreImpl contactStore;
  public final CompletionHandler handler;

  public GroupListCallback(ContactStoreImpl contactStore, CompletionHandler handler) {
    this.contactStore = contactStore;
    this.handler = handler;
  }

  @Override
  public final void onSuccess(Object value) {
    List<V2TIMGroupInfo> groupList = (List<V2TIMGroupInfo>) value;
    if (groupList != null) {
      ArrayList<ContactInfo> groups = new ArrayList<>();
      for (V2TIMGroupInfo groupInfo : groupList) {
        groups.add(ContactStoreImpl.fromGroupInfo(groupInfo));
      }
      // Every entry comes from the joined-group list, so the in-group flag is set on each one.
      for (ContactInfo group : groups) {
        group.setInGroup(Boolean.TRUE);
      }
      contactStore.joinedGroupList.setValue(groups);

      if (handler != null) {
        handler.onSuccess();
      }
    }
  }

  @Override
  public final void onError(int code, String desc) {
    if (handler != null) {
      // A null description becomes a fixed fallback message, and joinedGroupList is left as it
      // was.
      handler.onFailure(code, desc != null ? desc : "Get group list failed");
    }
  }
}
