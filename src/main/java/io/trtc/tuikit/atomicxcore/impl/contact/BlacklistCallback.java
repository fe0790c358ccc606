/*
 * Takes the blacklist from the IM SDK and converts each friend entry with
 * ContactStoreImpl.fromFriendInfo. It then publishes the converted list to the store's blackList
 * and signals the optional CompletionHandler. The store is updated before the handler runs, so a
 * handler that reads blackList sees the new list.
 */
package io.trtc.tuikit.atomicxcore.impl.contact;

import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;

import java.util.ArrayList;
import java.util.List;

public final class BlacklistCallback implements V2TIMValueCallback {
    public BlacklistCallback(ContactStoreImpl contactStore, CompletionHandler handler) {
        this.contactStore = contactStore;
        this.handler = handler;
    }

    public final ContactStoreImpl contactStore;
    public final CompletionHandler handler;

    @Override
    public final void onSuccess(Object obj) {
        List<V2TIMFriendInfo> list = (List<V2TIMFriendInfo>) obj;
        // When the list is null, neither the store nor the handler is touched, and the caller gets
        // no callback.
        if (list != null) {
            ContactStoreImpl contactStore = this.contactStore;
            CompletionHandler completionHandler = handler;
            // The new list is presized to the input's size. An empty input publishes an empty
            // list.
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
            for (V2TIMFriendInfo friendInfo : list) {
                arrayList.add(ContactStoreImpl.fromFriendInfo(friendInfo));
            }
            contactStore.blackList.setValue(arrayList);
            if (completionHandler != null) {
                completionHandler.onSuccess();
            }
        }
    }

    @Override
    public final void onError(int i, String str) {
        if (handler != null) {
            handler.onFailure(i, str != null ? str : "Get blacklist failed");
        }
    }
}
