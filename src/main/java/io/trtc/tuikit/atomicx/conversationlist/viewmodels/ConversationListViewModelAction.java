/*
 * Works as a one-argument result callback. It holds a view model and the ConversationInfo the
 * operation started from. When called with a ConversationInfo, it passes all three to one of four
 * static result handlers on ConversationListViewModel.
 */
package io.trtc.tuikit.atomicx.conversationlist.viewmodels;

import kotlin.jvm.functions.Function1;

import io.trtc.tuikit.atomicxcore.api.conversation.ConversationInfo;

public final class ConversationListViewModelAction implements Function1 {

    public final int selector;
    public final ConversationListViewModel viewModel;
    public final ConversationInfo info;

    public ConversationListViewModelAction(ConversationListViewModel conversationListViewModel, ConversationInfo conversationInfo, int i) {
        this.selector = i;
        this.viewModel = conversationListViewModel;
        this.info = conversationInfo;
    }

    @Override
    public final Object invoke(Object obj) {
        // 0 calls handleAddResult, 1 handleMuteResult and 2 handleMarkUnreadResult; 3 and every
        // other value call handleClearHistoryResult.
        switch (selector) {
            case 0:
                // The captured info always comes before the invoke argument, so each handler gets
                // the starting conversation first and the delivered one second.
                return ConversationListViewModel.handleAddResult(viewModel, info, (ConversationInfo)obj);

            case 1:
                return ConversationListViewModel.handleMuteResult(viewModel, info, (ConversationInfo)obj);

            case 2:
                return ConversationListViewModel.handleMarkUnreadResult(viewModel, info, (ConversationInfo)obj);

            default:
                return ConversationListViewModel.handleClearHistoryResult(viewModel, info, (ConversationInfo)obj);
        }
    }
}
