/*
 * Provides the body of a lazy list. When run with a LazyListScope, it forwards that scope to
 * conversationListContent together with the captured State, callback, view model and three
 * MutableStates. All six captured values are set at construction and reused on every call.
 */
package io.trtc.tuikit.atomicx.conversationlist.ui;

import androidx.compose.foundation.lazy.LazyListScope;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

import io.trtc.tuikit.atomicx.conversationlist.viewmodels.ConversationListViewModel;

public final class ConversationListContentAction implements Function1 {

    public final State state;
    public final Function1 callback;
    public final ConversationListViewModel viewModel;
    public final MutableState first;
    public final MutableState second;
    public final MutableState third;

    /**
     * The three MutableStates keep their constructor order as first, second and third, and are
     * passed on in that order just before the scope.
     */
    public ConversationListContentAction(State stateHolder, Function1 function1, ConversationListViewModel conversationListViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.state = stateHolder;
        this.callback = function1;
        this.viewModel = conversationListViewModel;
        this.first = mutableState;
        this.second = mutableState2;
        this.third = mutableState3;
    }

    @Override
    public final Object invoke(Object obj) {
        // The scope is the only input that changes from call to call; an argument that is not a
        // LazyListScope throws ClassCastException here.
        LazyListScope layoutScope = (LazyListScope) obj;
        MutableState mutableState = this.first;
        MutableState mutableState2 = this.second;
        return ConversationListKt$ConversationList$5.conversationListContent(state, callback, viewModel, mutableState, mutableState2, third, layoutScope);
    }
}
