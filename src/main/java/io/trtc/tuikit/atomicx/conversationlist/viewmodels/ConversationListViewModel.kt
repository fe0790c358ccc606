/*
 * Exposes the store's conversation list and has-more flag as StateFlows, fetches the first page
 * when created, and fetches further pages through loadMoreConversations. For a pressed
 * conversation, getActions builds the menu entries the action config allows. Each entry's label
 * follows the conversation's unread, pin and mute state, and its action calls one store operation.
 * The factory gives the view model its store and config, with a new ConversationListStore.create()
 * store by default.
 */
package io.trtc.tuikit.atomicx.conversationlist.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.conversationlist.config.ChatConversationActionConfig
import io.trtc.tuikit.atomicx.conversationlist.config.ConversationActionConfigProtocol
import io.trtc.tuikit.atomicx.conversationlist.model.ConversationMenuAction
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.ReceiveMessageOpt
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationFetchOption
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationInfo
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationListStore
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationMarkType
import kotlinx.coroutines.flow.StateFlow

/** The conversation list: fetches it from the store, pages it, and runs the menu's actions. */
class ConversationListViewModel(
    private val store: ConversationListStore,
    private val actionConfig: ConversationActionConfigProtocol = ChatConversationActionConfig(),
) : ViewModel() {
    /**
     * These are the store's own flows, so the view model keeps no list of its own and the UI sees
     * exactly what the store publishes.
     */
    val conversationList: StateFlow<List<ConversationInfo>> = store.conversationListState.conversationList
    val hasMoreConversation: StateFlow<Boolean> = store.conversationListState.hasMoreConversation
    /**
     * This is set before a page fetch starts and cleared by both callbacks, so only one
     * fetchMoreConversationList call runs at a time.
     */
    private var isLoadingMore = false

    init {
        // The first page is fetched once per view model instance, with a default fetch option.
        store.fetchConversationList(ConversationFetchOption())
    }

    fun loadMoreConversations() {
        // Repeated scroll-to-end events during a fetch, or after the store reports no more pages,
        // return here without fetching.
        if (isLoadingMore || !hasMoreConversation.value) return
        isLoadingMore = true
        store.fetchMoreConversationList(object : CompletionHandler {
            override fun onSuccess() {
                isLoadingMore = false
            }

            override fun onFailure(code: Int, desc: String) {
                // The flag is also cleared on failure, so the next call can retry the same page.
                isLoadingMore = false
            }
        })
    }

    /** Refreshes the pressed conversation, so its menu shows its current pin and unread state. */
    fun onLongClick(conversation: ConversationInfo) {
        store.fetchConversationInfo(conversation.conversationID)
    }

    fun clearUnreadCount(conversation: ConversationInfo) {
        // A conversation counts as unread with a positive count or an UNREAD mark. For example, a
        // count of 0 with the mark still set clears both, and with neither nothing is sent to the
        // store.
        if (conversation.unreadCount > 0 || ConversationMarkType.UNREAD in conversation.markList) {
            store.clearConversationUnreadCount(conversation.conversationID)
            // Clearing the count leaves the mark in place, so the mark is removed in a separate
            // call.
            if (ConversationMarkType.UNREAD in conversation.markList) {
                store.markConversation(listOf(conversation.conversationID), ConversationMarkType.UNREAD, false)
            }
        }
    }

    fun getActions(conversation: ConversationInfo): List<ConversationMenuAction> {
        val actions = mutableListOf<ConversationMenuAction>()
        // This is the same unread test as clearUnreadCount, so "mark read" is offered exactly when
        // that call would change something.
        val isUnread = conversation.unreadCount > 0 || ConversationMarkType.UNREAD in conversation.markList
        // Entries are added in a fixed order: read or unread, pin, mute, clear history, delete.
        // Each is added only if its config flag is on.
        if (actionConfig.isSupportMarkUnread) {
            actions += if (isUnread) {
                ConversationMenuAction(R.string.conversation_list_mark_read) { clearUnreadCount(it) }
            } else {
                // The action object holds this view model and the conversation as it was when the
                // menu was built.
                ConversationMenuAction(R.string.conversation_list_mark_unread, action = ConversationListViewModelAction(this, conversation, 2) as (ConversationInfo) -> Unit)
            }
        }
        if (actionConfig.isSupportPin) {
            actions += ConversationMenuAction(
                if (conversation.isPinned) R.string.conversation_list_unpin else R.string.conversation_list_pin
                , action = ConversationListViewModelAction(this, conversation, 0) as (ConversationInfo) -> Unit)
        }
        if (actionConfig.isSupportMute) {
            // A null receive option counts as not muted, and any option other than RECEIVE counts
            // as muted. handleMuteResult uses the same test.
            val muted = conversation.receiveOption != null && conversation.receiveOption != ReceiveMessageOpt.RECEIVE
            actions += ConversationMenuAction(
                if (muted) R.string.chat_setting_cancel_mute else R.string.chat_setting_do_not_disturb
                , action = ConversationListViewModelAction(this, conversation, 1) as (ConversationInfo) -> Unit)
        }
        if (actionConfig.isSupportClearHistory) {
            actions += ConversationMenuAction(R.string.conversation_list_clear, dangerous = true, action = ConversationListViewModelAction(this, conversation, 3) as (ConversationInfo) -> Unit)
        }
        if (actionConfig.isSupportDelete) {
            // Delete acts on the conversation passed in when the entry is invoked, not on the one
            // captured while building the menu.
            actions += ConversationMenuAction(R.string.conversation_list_delete, dangerous = true) {
                store.deleteConversation(it.conversationID)
            }
        }
        return actions
    }

    /** The menu's actions (ConversationListViewModelAction): each acts on the conversation the menu was chosen for. */
    companion object {
        /** Pins or unpins it. */
        @JvmStatic fun handleAddResult(viewModel: ConversationListViewModel, info: ConversationInfo, chosen: ConversationInfo): Any {
            // The new pin state is the opposite of the invoked conversation's current one.
            viewModel.store.pinConversation(chosen.conversationID, !chosen.isPinned)
            return Unit
        }

        /** Mutes or unmutes it, by its state when the menu was built. */
        @JvmStatic fun handleMuteResult(viewModel: ConversationListViewModel, info: ConversationInfo, chosen: ConversationInfo): Any {
            val muted = info.receiveOption != null && info.receiveOption != ReceiveMessageOpt.RECEIVE
            viewModel.store.muteConversation(chosen.conversationID, !muted)
            return Unit
        }

        @JvmStatic fun handleMarkUnreadResult(viewModel: ConversationListViewModel, info: ConversationInfo, chosen: ConversationInfo): Any {
            // This only sets the UNREAD mark and leaves the unread count unchanged.
            viewModel.store.markConversation(listOf(chosen.conversationID), ConversationMarkType.UNREAD, true)
            return Unit
        }

        @JvmStatic fun handleClearHistoryResult(viewModel: ConversationListViewModel, info: ConversationInfo, chosen: ConversationInfo): Any {
            viewModel.store.clearConversationMessages(chosen.conversationID)
            return Unit
        }
    }
}

/**
 * Every view model this factory creates shares the one store it holds.
 */
class ConversationListViewModelFactory(
    private val store: ConversationListStore = ConversationListStore.create(),
    private val actionConfig: ConversationActionConfigProtocol = ChatConversationActionConfig(),
) : ViewModelProvider.Factory {
    /**
     * create ignores modelClass and always returns a ConversationListViewModel, so the cast to T
     * is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ConversationListViewModel(store, actionConfig) as T
}
