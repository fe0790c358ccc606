package io.trtc.tuikit.atomicx.conversationlist.ui;

import Z.Y0_2;

import e8.Function1;

import density.c_2;

import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.ActionItem;

import java.util.LinkedHashMap;

public final class ActionItemHandler implements Function1 {

    public final int selector;
    public final Object source;

    /**
     * For selector 0, source is a LinkedHashMap and the argument is an ActionItem. Otherwise
     * source is a Y0_2 and the argument is a c_2.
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
                return ConversationListKt.handleListInput((Y0_2)source, (c_2)obj);
        }

    }

}
