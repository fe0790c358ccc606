/*
 * Handles the result of deleting calls from the call history. On success it removes the deleted
 * call IDs from the store's recent calls, using a compare-and-set loop on the shared state flow,
 * and then tells the handler. On failure it passes the error code and message through unchanged,
 * except that a null message becomes an empty string.
 */
package io.trtc.tuikit.atomicxcore.impl.call;

import app.room.ErrorCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;
import io.trtc.tuikit.atomicxcore.api.call.CallInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class CallRemovalCallback implements ErrorCallback {

    public final CompletionHandler handler;
    public final CallStoreImpl callStore;

    public CallRemovalCallback(CallStoreImpl callStoreImpl, CompletionHandler completionHandler) {
        this.callStore = callStoreImpl;
        this.handler = completionHandler;
    }

    @Override
    public final void onError(int i, String str) {
        CompletionHandler completionHandler = this.handler;
        if (completionHandler != null) {
            if (str == null) {
                str = "";
            }
            completionHandler.onFailure(i, str);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result is expected to be the list of call IDs that were removed; for a null or empty
        // list the recent calls are left untouched but success is still reported.
        List<String> list = (List) obj;
        if (list != null && !list.isEmpty()) {
            // Converting to a set makes each ID check in the filter a hash lookup rather than a
            // list scan.
            Set<String> callIds = CollectionsKt.toSet(list);
            MutableStateFlow mutableStateFlow = this.callStore.recentCallsFlow;
            // Drop the removed calls from the recent calls, retrying until the update wins
            while (true) {
                Object value = mutableStateFlow.getValue();
                Object obj2 = (LinkedHashSet) value;
                Iterable<CallInfo> iterable = (LinkedHashSet) obj2;
                ArrayList arrayList = new ArrayList();
                for (Object obj3 : iterable) {
                    // Keeps only the calls whose ID was not removed; for example, recent calls a,
                    // b, c with b removed become a, c.
                    if (!callIds.contains(((CallInfo) obj3).getCallId())) {
                        arrayList.add(obj3);
                    }
                }
                // A LinkedHashSet keeps the surviving calls in their original order and gives the
                // flow a new instance, so observers see a change.
                Set linkedHashSet = new LinkedHashSet();
                CollectionsKt.toCollection(arrayList, linkedHashSet);
                // Succeeds only if no other writer replaced the set since it was read; otherwise
                // the loop filters the newer set again, so that concurrent updates are not lost.
                if (mutableStateFlow.compareAndSet(value, linkedHashSet)) {
                    break;
                }
            }
        }
        // The handler is told of success only after the recent calls have been updated, so it
        // already sees the new list.
        CompletionHandler completionHandler = this.handler;
        if (completionHandler != null) {
            completionHandler.onSuccess();
        }
    }
}
