/*
 * Handles the result of a friend application list query. It stores the unread count and the
 * converted application list in the contact store, then notifies the optional completion handler.
 * On failure the store is left alone and the SDK code and message are forwarded.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;

import java.util.List;

public final class FriendApplicationListCallback implements V2TIMValueCallback {
  public final ContactStoreImpl contactStore;
  public final CompletionHandler handler;

  public FriendApplicationListCallback(ContactStoreImpl contactStore, CompletionHandler handler) {
    this.contactStore = contactStore;
    this.handler = handler;
  }

  @Override
  public final void onSuccess(Object value) {
    V2TIMFriendApplicationResult result = (V2TIMFriendApplicationResult) value;
    // The unread count is written even when the list itself is absent, and a null result resets it
    // to 0.
    contactStore.friendApplicationUnreadCount.setValue(result != null ? result.getUnreadCount() : 0);

    if (result != null && result.getFriendApplicationList() != null) {
      List applications = ContactStoreImpl.convertFriendApplications(contactStore, result.getFriendApplicationList());
      contactStore.friendApplications.setValue(applications);
    }

    if (handler != null) {
      handler.onSuccess();
    }
  }

  @Override
  public final void onError(int code, String desc) {
    if (handler != null) {
      // A null description is replaced by a fixed message, so the handler never receives null
      // here.
      handler.onFailure(code, desc != null ? desc : "Get friend application list failed");
    }
  }
}
