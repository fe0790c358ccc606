/*
 * Holds only a selector and, when invoked, runs one of five default handlers in ConversationListKt
 * that take no arguments.
 */
package io.trtc.tuikit.atomicx.conversationlist.ui;

import kotlin.jvm.functions.Function0;

public final class ConversationListSupplier implements Function0 {

    public final int selector;

    public ConversationListSupplier(int i) {
        this.selector = i;
    }


    @Override
    public final Object invoke() {
        // 0 runs defaultOnSearchClick, 1 runs defaultOnCreateClick, 2 runs defaultOnEmptyClick and
        // 3 runs defaultOnLoadMore. Every other value, including 4 and negatives, runs
        // defaultOnRefresh.
        switch (selector) {
            case 0:
                return ConversationListKt.defaultOnSearchClick();

            case 1:
                return ConversationListKt.defaultOnCreateClick();

            case 2:
                return ConversationListKt.defaultOnEmptyClick();

            case 3:
                return ConversationListKt.defaultOnLoadMore();

            default:
                return ConversationListKt.defaultOnRefresh();
        }
    }
}
