/*
 * Final step of a user lookup. It builds a ContactInfo from a profile fetched earlier, sets the
 * contact flag from the outcome of a friend check, publishes the ContactInfo to the contact
 * store's userInfo and reports success to the optional handler. The check outcome changes only the
 * contact flag.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMFriendCheckResult;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo;
import io.trtc.tuikit.atomicxcore.api.contact.ContactType;

import java.util.List;

public final class FriendCheckCallback implements V2TIMValueCallback {
  public final ContactStoreImpl contactStore;
  /**
   * Profile fetched before the check; its fields fill the published ContactInfo.
   */
  public final V2TIMUserFullInfo userInfo;
  public final CompletionHandler handler;

  public FriendCheckCallback(ContactStoreImpl contactStore, V2TIMUserFullInfo userInfo, CompletionHandler handler) {
    this.contactStore = contactStore;
    this.userInfo = userInfo;
    this.handler = handler;
  }

  @Override
  public final void onSuccess(Object value) {
    List result = (List) value;
    boolean isContact = false;
    // Only the first entry decides, and an empty or null list leaves isContact false.
    V2TIMFriendCheckResult first = result != null ? (V2TIMFriendCheckResult) kotlin.collections.CollectionsKt.firstOrNull(result) : null;
    // Result type 3: the two users are friends in both directions
    if (first != null && first.getResultType() == 3) {
      isContact = true;
    }
    // The ID falls back to an empty string, and the display name falls back to the user ID when no
    // nickname is set. For example, user "u1" with no nickname is shown as "u1".
    ContactInfo contactInfo = new ContactInfo(
        userInfo.getUserID() != null ? userInfo.getUserID() : "",
        ContactType.USER,
        userInfo.getFaceUrl(),
        userInfo.getNickName() != null ? userInfo.getNickName() : userInfo.getUserID());
    contactInfo.setContact(isContact);
    contactStore.userInfo.setValue(contactInfo);
    if (handler != null) {
      handler.onSuccess();
    }
  }

  // A failed friend check still publishes the user info and reports success
  @Override
  public final void onError(int code, String desc) {
    // setContact is not called here, so the flag keeps whatever value ContactInfo gives it by
    // default.
    ContactInfo contactInfo = new ContactInfo(
        userInfo.getUserID() != null ? userInfo.getUserID() : "",
        ContactType.USER,
        userInfo.getFaceUrl(),
        userInfo.getNickName() != null ? userInfo.getNickName() : userInfo.getUserID());
    contactStore.userInfo.setValue(contactInfo);
    if (handler != null) {
      handler.onSuccess();
    }
  }
}
