/*
 * Turns an engine callback that carries a list result into a plain CompletionHandler outcome. On
 * failure, a null message is passed on as an empty string, and the list itself never reaches the
 * handler.
 */
package io.trtc.tuikit.atomicxcore.impl.call;

import app.room.ErrorCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;

import java.util.List;

public final class ListCompletionCallback implements ErrorCallback {

    public final CompletionHandler handler;

    public ListCompletionCallback(CompletionHandler completionHandler) {
        this.handler = completionHandler;
    }

    @Override
    public final void onError(int i, String str) {
        CompletionHandler completionHandler = this.handler;
        if (completionHandler != null) {
            completionHandler.onFailure(i, str != null ? str : "");
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // The list is cast but never read, so success is reported the same way whether the list is
        // null, empty or full, and no local state is changed.
        List<String> list = (List) obj;
        CompletionHandler completionHandler = this.handler;
        if (completionHandler != null) {
            completionHandler.onSuccess();
        }
    }
}
