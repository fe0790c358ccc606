package io.trtc.tuikit.atomicx.conversationlist.ui;

import E.y_2;

import Z.Y0_2;
import Z.b0_2;

import e8.Function1;

import io.trtc.tuikit.atomicx.conversationlist.viewmodels.ConversationListViewModel;

/**
 * Builds the list content for the layout scope passed to invoke, using the holder, callback, view
 * model and three captured states.
 */
public final class ConversationListContentAction implements Function1 {

    public final Y0_2 state;
    public final Function1 callback;
    public final ConversationListViewModel viewModel;
    public final b0_2 first;
    public final b0_2 second;
    public final b0_2 third;

    public ConversationListContentAction(Y0_2 stateHolder, Function1 function1, ConversationListViewModel conversationListViewModel, b0_2 mutableState, b0_2 mutableState2, b0_2 mutableState3) {
        this.state = stateHolder;
        this.callback = function1;
        this.viewModel = conversationListViewModel;
        this.first = mutableState;
        this.second = mutableState2;
        this.third = mutableState3;
    }

    @Override
    public final Object invoke(Object obj) {
        y_2 layoutScope = (y_2) obj;
        b0_2 mutableState = this.first;
        b0_2 mutableState2 = this.second;
        // The three states keep constructor order. Swapping first, second or third still compiles
        // because all share one type.
        return ConversationListKt$ConversationList$5.conversationListContent(state, callback, viewModel, mutableState, mutableState2, third, layoutScope);
    }
}
