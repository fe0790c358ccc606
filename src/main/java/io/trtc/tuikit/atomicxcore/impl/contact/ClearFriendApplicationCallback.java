/*
 * After the SDK clears the friend-application unread marks, this resets the store's
 * friendApplicationUnreadCount to 0 and then notifies the optional handler. On error the count is
 * left as it was, and the handler gets the SDK's code and message.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;

public final class ClearFriendApplicationCallback implements V2TIMCallback {
    public ClearFriendApplicationCallback(ContactStoreImpl contactStore, CompletionHandler handler) {
        this.contactStore = contactStore;
        this.handler = handler;
    }

    public final ContactStoreImpl contactStore;
    public final CompletionHandler handler;

    @Override
    public final void onSuccess() {
        contactStore.friendApplicationUnreadCount.setValue(0);
        if (handler != null) {
            handler.onSuccess();
        }
    }

    @Override
    public final void onError(int i, String str) {
        if (handler != null) {
            // A null SDK message is replaced by a fixed text, so the handler never sees a null
            // message.
            handler.onFailure(i, str != null ? str : "Clear friend application unread failed");
        }
    }
}
