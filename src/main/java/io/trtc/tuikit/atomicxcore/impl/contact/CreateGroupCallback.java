/*
 * When group creation succeeds, the group ID string returned by the IM SDK is stored in the
 * store's contact list state as the created group ID, and then the optional handler is signalled.
 * Errors report the SDK code and message, with "Create group failed" as the default text.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;

public final class CreateGroupCallback implements V2TIMValueCallback {
    public CreateGroupCallback(ContactStoreImpl contactStore, CompletionHandler handler) {
        this.contactStore = contactStore;
        this.handler = handler;
    }

    public final ContactStoreImpl contactStore;
    public final CompletionHandler handler;

    @Override
    public final void onSuccess(Object obj) {
        String str = (String) obj;
        // The ID is recorded before the handler runs, so the handler can already read it from the
        // state.
        contactStore.getContactListState().setCreatedGroupID(str);
        if (handler != null) {
            handler.onSuccess();
        }
    }

    @Override
    public final void onError(int i, String str) {
        if (handler != null) {
            handler.onFailure(i, str != null ? str : "Create group failed");
        }
    }
}
