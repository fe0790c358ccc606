/*
 * Delays a menu click until it is invoked, then passes the captured action and MutableState to
 * onMenuActionClick or onCustomActionClick.
 */
package io.trtc.tuikit.atomicx.conversationlist.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import io.trtc.tuikit.atomicx.conversationlist.model.ConversationCustomAction;
import io.trtc.tuikit.atomicx.conversationlist.model.ConversationMenuAction;

public final class ConversationMenuActionSupplier implements Function0 {

    public final Object action;
    public final MutableState state;
    public final int selector;

    /**
     * action is stored without a type. It must be a ConversationMenuAction for selector 0 and a
     * ConversationCustomAction otherwise, or invoke throws ClassCastException.
     */
    public ConversationMenuActionSupplier(Object obj, MutableState mutableState, int i) {
        this.selector = i;
        this.action = obj;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return ConversationListKt$ConversationList$5.onMenuActionClick((ConversationMenuAction) action, state);

            default:
                return ConversationListKt$ConversationList$5.onCustomActionClick((ConversationCustomAction) action, state);
        }
    }
}
