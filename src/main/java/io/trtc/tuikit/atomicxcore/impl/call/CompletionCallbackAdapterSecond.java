/*
 * Forwards engine action results to a CompletionHandler, which may be null, in which case the
 * result goes nowhere.
 */
package io.trtc.tuikit.atomicxcore.impl.call;

import app.room.ActionCallback;

import io.trtc.tuikit.atomicxcore.api.CompletionHandler;

public final class CompletionCallbackAdapterSecond implements ActionCallback {

    public final CompletionHandler handler;

    public CompletionCallbackAdapterSecond(CompletionHandler completionHandler) {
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
    public final void onSuccess() {
        CompletionHandler completionHandler = this.handler;
        if (completionHandler != null) {
            completionHandler.onSuccess();
        }
    }
}
