/*
 * When invoked, passes a LazyListState and a State to one of two helpers chosen by selector and
 * returns that helper's result.
 */
package io.trtc.tuikit.atomicx.conversationlist.ui;

import androidx.compose.foundation.lazy.LazyListState;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class ConversationListStateSupplier implements Function0 {

    public final LazyListState state;
    /**
     * Despite its name, this field holds the State given to the constructor as stateHolder.
     */
    public final State scope;
    public final int selector;

    public ConversationListStateSupplier(LazyListState lazyListState, State stateHolder, int i) {
        this.selector = i;
        this.state = lazyListState;
        this.scope = stateHolder;
    }

    @Override
    public final Object invoke() {
        // Selector 0 calls createListAndCountPair, and any other value calls
        // createListAndLoadMarker; both get the same two inputs in the same order.
        switch (selector) {
            case 0:
             return ConversationListKt$ConversationList$2$1.createListAndCountPair(state, scope);

            default:
                return ConversationListKt$ConversationList$5$1$1$1.createListAndLoadMarker(state, scope);
        }
    }
}
