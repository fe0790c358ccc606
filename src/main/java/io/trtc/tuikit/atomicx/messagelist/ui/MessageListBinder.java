/*
 * Dispatches a single argument to one of three handlers for list content or list changes. The
 * constructor used sets type. The generic first, second and third fields hold different objects
 * per constructor, and invoke casts them back to what that constructor stored, so type and field
 * contents agree whenever an instance is built through these constructors.
 */
package io.trtc.tuikit.atomicx.messagelist.ui;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import androidx.compose.foundation.lazy.LazyListScope;

import io.trtc.tuikit.atomicx.basecomponent.theme.ColorScheme;
import io.trtc.tuikit.atomicx.conversationlist.viewmodels.ConversationListViewModel;
import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageListViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

// 注释：MessageList / ForwardTargetSelector 单参回调转发器
public final class MessageListBinder implements Function1 {
    public final int type;
    public final Object first;
    public final Object second;
    public final State state;
    public final Object third;

    // 方法：invoke
    @Override
    public final Object invoke(Object arg) {
        // Types 0 and 1 expect a LazyListScope, while type 2 and any other value expect a List. A
        // wrong argument type throws ClassCastException.
        switch (type) {
            case 0:
            LazyListScope scope = (LazyListScope)arg;
            return ForwardTargetSelectorKt$ForwardTargetSelector$4$3$3.conversationListContent((ColorScheme)this.first, this.state, (State)this.second, (ConversationListViewModel)this.third, scope);
            case 1:
            LazyListScope contentScope = (LazyListScope)arg;
            // For type 1 the view model sits in second and the Function1 in third, whereas type 2
            // keeps the view model in first.
            return MessageListKt$MessageList$10.messageListContent((MessageListViewModel)this.second,(ColorScheme) this.first, this.state,(Function1) this.third, contentScope);
            default:
            List list = (List)arg;
            MutableState secondState = (MutableState)this.second;
            MutableState thirdState = (MutableState)this.third;
            return MessageListKt$MessageList$10.onMessageListChanged((MessageListViewModel)this.first, secondState, thirdState, this.state, list);
        }
    }

    // 构造方法
    public MessageListBinder(ColorScheme colorScheme, State firstState, State secondState, ConversationListViewModel conversationListViewModel) {
        type = 0;
        this.first = colorScheme;
        this.state = firstState;
        this.second = secondState;
        this.third = conversationListViewModel;
    }


    public MessageListBinder( MessageListViewModel viewModel,
                              ColorScheme colorScheme,
                              State allForwardConversations,
                              Function1 forwardTargetConversations
    ) {
        type = 1;
        this.second = viewModel;
        this.first = colorScheme;
        this.state = allForwardConversations;
        this.third = forwardTargetConversations;
    }

    /**
     * The state field receives messagesByServiceId and is passed after the two MutableState
     * fields, just before the list.
     */
    public MessageListBinder( MessageListViewModel viewModel, MutableState selectionState, MutableState menuAnchorBounds, State messagesByServiceId) {
        type = 2;
        this.first = viewModel;
        this.second = selectionState;
        this.third = menuAnchorBounds;
        this.state = messagesByServiceId;
    }
}
