/*
 * First stage of a user lookup. It takes the first profile returned and passes it to a friend
 * check through FriendCheckCallback, which publishes the final ContactInfo and calls the handler.
 * A missing profile or an SDK error clears the store's userInfo and reports failure.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;

import java.util.List;

public final class UserInfoCallback implements V2TIMValueCallback {
  public final ContactStoreImpl contactStore;
  public final CompletionHandler handler;
  public final String userId;

  public UserInfoCallback(ContactStoreImpl contactStore, CompletionHandler handler, String userId) {
    this.contactStore = contactStore;
    this.handler = handler;
    this.userId = userId;
  }

  @Override
  public final void onSuccess(Object value) {
    List resultList = (List) value;
    // Only the first entry is used. An empty or null list is reported as a missing user with code
    // 6017.
    V2TIMUserFullInfo info = resultList != null ? (V2TIMUserFullInfo) kotlin.collections.CollectionsKt.firstOrNull(resultList) : null;
    if (info == null) {
      contactStore.userInfo.setValue(null);
      if (handler != null) {
        handler.onFailure(6017, "user not exist");
      }
      return;
    }
    // Check type 2: check the relation in both directions
    V2TIMManager.getFriendshipManager().checkFriend(
        kotlin.collections.CollectionsKt.listOf(userId),
        2,
        new FriendCheckCallback(contactStore, info, handler)
    );
  }

  @Override
  public final void onError(int code, String desc) {
    contactStore.userInfo.setValue(null);
    if (handler != null) {
      // A null description becomes a fixed fallback message.
      handler.onFailure(code, desc != null ? desc : "Get user info failed");
    }
  }
}
