/*
 * A two-argument function that restarts one of three composables taking a message and a Modifier:
 * the merged detail message item, the message list item, or the read receipt indicator. Each call
 * forwards the stored message, modifier, changed flags and default flags, along with the composer
 * and changed value given to invoke().
 */
package io.trtc.tuikit.atomicx.messagelist;

import io.trtc.tuikit.atomicx.messagelist.ui.MessageItemKt;
import io.trtc.tuikit.atomicx.messagelist.ui.widgets.MessageReadReceiptIndicatorKt;
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo;

public final class MessageRowRenderer implements kotlin.jvm.functions.Function2 {
    // Picks which call invoke() makes.
    public final int index;
    public final MessageInfo currentMessageInfo;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedFlags;
    /**
     * changedFlags and defaultFlags reach the target unchanged, ahead of the composer and the
     * changed value from invoke().
     */
    public final int defaultFlags;

    public MessageRowRenderer(MessageInfo messageInfo, androidx.compose.ui.Modifier modifier, int changedFlags, int defaultFlags, int index) {
        this.index = index;
        this.currentMessageInfo = messageInfo;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object currentComposer, Object param2) {
        // 0 and 1 pick the two message item variants; any other index, such as 2 or -3, renders
        // the receipt indicator.
        switch (index) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) currentComposer;
                    // The composer and changed value are cast inside each branch, so a wrong type
                    // fails only once a branch runs.
                    int changed = (Integer) param2;
                    return MergedMessageDetailActivityKt.restartMessageItemWithModifier(this.currentMessageInfo, this.modifier, this.changedFlags, this.defaultFlags, composer, changed);
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) currentComposer;
                    int changed = (Integer) param2;
                    return MessageItemKt.restartMessageItemWithModifier(this.currentMessageInfo, this.modifier, this.changedFlags, this.defaultFlags, composer, changed);
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) currentComposer;
                    int changed = (Integer) param2;
                    return MessageReadReceiptIndicatorKt.restartMessageReadReceiptIndicator(this.currentMessageInfo, this.modifier, this.changedFlags, this.defaultFlags, composer, changed);
                }
        }
    }
}
