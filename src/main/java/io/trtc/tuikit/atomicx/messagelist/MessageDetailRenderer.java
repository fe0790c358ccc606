/*
 * A two-argument function that restarts one of three composables for a message. Each is given the
 * same MessageInfo, delete callback and register, along with the incoming composer and changed
 * value.
 */
package io.trtc.tuikit.atomicx.messagelist;

import io.trtc.tuikit.atomicx.messagelist.ui.MessageListKt;
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo;

public final class MessageDetailRenderer implements kotlin.jvm.functions.Function2 {
    // Picks which call invoke() makes.
    public final int index;
    public final MessageInfo currentMessageInfo;
    public final kotlin.jvm.functions.Function0 deleteMessages;
    public final int register;

    public MessageDetailRenderer(MessageInfo messageInfo, kotlin.jvm.functions.Function0 deleteMessages, int register, int index) {
        this.index = index;
        this.currentMessageInfo = messageInfo;
        this.deleteMessages = deleteMessages;
        this.register = register;
    }

    @Override
    public final Object invoke(Object currentComposer, Object param2) {
        // The composer and changed value are cast before the switch because every branch uses
        // them, so a non-Integer second argument fails before any branch is chosen.
        int selected = this.index;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) currentComposer;
        int changed = (Integer) param2;
        // 0 and 1 pick the two merged detail action renderings; any other index restarts the
        // message list's action rendering.
        switch (selected) {
            case 0:
                return MergedMessageDetailActivityKt.restartFirstActionMessage(this.currentMessageInfo, this.deleteMessages, this.register, composer, changed);
            case 1:
                return MergedMessageDetailActivityKt.restartSecondActionMessage(this.currentMessageInfo, this.deleteMessages, this.register, composer, changed);
            default:
                return MessageListKt.restartMessageWithAction(this.currentMessageInfo, this.deleteMessages, this.register, composer, changed);
        }
    }
}
