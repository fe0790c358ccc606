package io.trtc.tuikit.atomicx.conversationlist.ui;

import androidx.compose.foundation.lazy.LazyListState;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ConversationListGroupSupplier implements Function0 {

    public final int selector;
    public final Object source;

    /**
     * source must be an LazyListState when selector is 0 and a MutableState otherwise. A wrong type fails only at
     * invoke.
     */
    public ConversationListGroupSupplier(int i, Object obj) {
        this.selector = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return ConversationListKt$ConversationList$4$1.isListMoving((LazyListState) source);

            default:
                return ConversationListKt$ConversationList$5.dismissMenu((MutableState) source);
        }
    }
}
