/*
 * A two-argument function that restarts one of two read receipt content composables for a stored
 * message, passing its changed flags and the incoming composer and changed value.
 */
package io.trtc.tuikit.atomicx.messagelist;

import io.trtc.tuikit.atomicxcore.api.message.MessageInfo;

public final class MessageReceiptRenderer implements kotlin.jvm.functions.Function2 {
    // Picks which call invoke() makes.
    public final int index;
    public final MessageInfo currentMessageInfo;
    public final int changedFlags;

    public MessageReceiptRenderer(MessageInfo messageInfo, int changedFlags, int index) {
        this.index = index;
        this.currentMessageInfo = messageInfo;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object currentComposer, Object offset) {
        int selected = this.index;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) currentComposer;
        // The second argument, named offset, is the changed value and must be a non-null Integer.
        int changed = (Integer) offset;
        // Index 0 chooses the first content and any other value the second.
        switch (selected) {
            case 0:
                return MessageReadReceiptDialogKt.restartFirstReceiptContent(this.currentMessageInfo, this.changedFlags, composer, changed);
            default:
                return MessageReadReceiptDialogKt.restartSecondReceiptContent(this.currentMessageInfo, this.changedFlags, composer, changed);
        }
    }
}
