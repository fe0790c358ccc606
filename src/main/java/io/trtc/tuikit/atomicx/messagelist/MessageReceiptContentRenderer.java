/*
 * A two-argument function that restarts either a read receipt item or a selectable message item.
 * It forwards a message, a selection flag, a callback, an action and two flag ints along with the
 * incoming composer and changed value. The constructor used fixes the branch, since index is never
 * passed in.
 */
package io.trtc.tuikit.atomicx.messagelist;

import io.trtc.tuikit.atomicx.messagelist.ui.MessageItemKt;
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo;

public final class MessageReceiptContentRenderer implements kotlin.jvm.functions.Function2 {
    // Picks which call invoke() makes.
    public final int index;
    public final MessageInfo info;
    public final boolean targetValue;
    public final kotlin.jvm.functions.Function1 callback;
    public final kotlin.jvm.functions.Function0 action;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Fixes index at 1, so invoke() restarts the message item with selection; the selected
     * argument is stored as targetValue.
     */
    public MessageReceiptContentRenderer(MessageInfo info, boolean selected, kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function0 action, int changedFlags, int defaultFlags) {
        this.index = 1;
        this.info = info;
        this.targetValue = selected;
        this.callback = callback;
        this.action = action;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object currentComposer, Object param2) {
        // Each constructor sets index to 0 or 1, so only these two branches are ever reached.
        switch (this.index) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) currentComposer;
                    int changed = (Integer) param2;
                    // Both branches pass the fields in the same order, whichever constructor
                    // filled them.
                    return MessageReadReceiptDialogKt.restartReadReceiptItem(this.info, this.targetValue, this.callback, this.action, this.changedFlags, this.defaultFlags, composer, changed);
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) currentComposer;
                    int changed = (Integer) param2;
                    return MessageItemKt.restartMessageItemWithSelection(this.info, this.targetValue, this.callback, this.action, this.changedFlags, this.defaultFlags, composer, changed);
                }
        }
    }

    /**
     * Takes selected before info and action before callback, and fixes index at 0 for the read
     * receipt item; the parameter type order is what tells the two constructors apart.
     */
    public MessageReceiptContentRenderer(boolean selected, MessageInfo info, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function1 callback, int changedFlags, int defaultFlags) {
        this.index = 0;
        this.targetValue = selected;
        this.info = info;
        this.action = action;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
