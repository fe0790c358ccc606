/*
 * A two-argument function that turns a list position and a MessageInfo into a message key through
 * messageKey.
 */
package io.trtc.tuikit.atomicx.messagelist;

import io.trtc.tuikit.atomicxcore.api.message.MessageInfo;

public final class MergedMessageIndexFunction implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object index, Object mergedMessages) {
        // The casts throw ClassCastException unless the first argument is an Integer and the
        // second a MessageInfo.
        MessageInfo target = (MessageInfo) mergedMessages;
        return MergedMessageDetailActivityKt.messageKey((Integer) index, target);
    }
}
