package io.trtc.tuikit.atomicx.conversationlist.ui;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;

import androidx.compose.foundation.lazy.LazyListScope;

import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.ActionItem;

import java.util.LinkedHashMap;

public final class ActionItemHandler implements Function1 {

    public final int selector;
    public final Object source;

    /**
     * For selector 0, source is a LinkedHashMap and the argument is an ActionItem. Otherwise
     * source is a State and the argument is a LazyListScope.
     */
    public ActionItemHandler(int i, Object obj) {
        this.selector = i;
        this.source = obj;
    }


    @Override
    public final Object invoke(Object obj) {
        switch (selector) {
            case 0:
                return ConversationListKt$ConversationList$5.onActionItemClick((LinkedHashMap)source, (ActionItem)obj);

            default:
                return ConversationListKt.handleListInput((State)source, (LazyListScope)obj);
        }

    }

}
