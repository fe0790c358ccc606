/*
 * After the SDK clears the group-application unread marks, this sets the store's
 * groupApplicationUnreadCount to 0. It then emits the groupApplicationUnreadCountCleared event
 * through EventRegistry with an empty payload and notifies the optional handler. The count is
 * already 0 when the event goes out.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;
import io.trtc.tuikit.atomicxcore.impl.common.EventRegistry;

public final class ClearGroupApplicationCallback implements V2TIMCallback {
    public ClearGroupApplicationCallback(ContactStoreImpl contactStore, CompletionHandler handler) {
        this.contactStore = contactStore;
        this.handler = handler;
    }

    public final ContactStoreImpl contactStore;
    public final CompletionHandler handler;

    @Override
    public final void onSuccess() {
        contactStore.groupApplicationUnreadCount.setValue(0);
        EventRegistry.emit("groupApplicationUnreadCountCleared", "");
        if (handler != null) {
            handler.onSuccess();
        }
    }

    @Override
    public final void onError(int i, String str) {
        if (handler != null) {
            // Errors leave the count unchanged, and a null message becomes a fixed text.
            handler.onFailure(i, str != null ? str : "Clear group application unread failed");
        }
    }
}
