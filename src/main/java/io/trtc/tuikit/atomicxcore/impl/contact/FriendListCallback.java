/*
 * Converts the friend list from the SDK into ContactInfo entries and flags each one as a contact.
 * It then replaces the store's friendList with these entries and notifies the optional handler.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo;

import java.util.ArrayList;
import java.util.List;

public final class FriendListCallback implements V2TIMValueCallback {
  public final ContactStoreImpl contactStore;
  public final CompletionHandler handler;
  
  public FriendListCallback(ContactStoreImpl contactStore, CompletionHandler handler) {
    this.contactStore = contactStore;
    this.handler = handler;
  }
  
  @Override
  public final void onSuccess(Object value) {
    List<V2TIMFriendInfo> friendList = (List<V2TIMFriendInfo>) value;
    if (friendList != null) {
      // The capacity is the list size when the value is a Collection, otherwise Kotlin's default
      // of 10.
      ArrayList<ContactInfo> contacts = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(friendList, 10));
      for (V2TIMFriendInfo friendInfo : friendList) {
        contacts.add(ContactStoreImpl.fromFriendInfo(friendInfo));
      }
      // Every entry came from the friend list, so each is marked as a contact before it is
      // published.
      for (ContactInfo contact : contacts) {
        contact.setContact(Boolean.TRUE);
      }
      contactStore.friendList.setValue(contacts);
      
      if (handler != null) {
        handler.onSuccess();
      }
    }
  }
  
  @Override
  public final void onError(int code, String desc) {
    if (handler != null) {
      // A null description becomes a fixed fallback message, and the stored friendList is not
      // changed.
      handler.onFailure(code, desc != null ? desc : "Get friend list failed");
    }
  }
}
