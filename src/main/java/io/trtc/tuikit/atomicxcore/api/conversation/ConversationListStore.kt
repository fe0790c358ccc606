package io.trtc.tuikit.atomicxcore.api.conversation

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.conversation.ConversationListStoreImpl

/**
 * Conversation list management Store, providing conversation list and operation capabilities
 */
abstract class ConversationListStore {

    companion object {
        /**
         * Create conversation store instance
         *
         * @return ConversationListStore instance
         */
        @JvmStatic
        fun create(): ConversationListStore {
            // Each call builds a new ConversationListStoreImpl. Nothing here caches or reuses an
            // instance, so callers that want one shared store must keep the returned object and
            // pass it around themselves.
            return ConversationListStoreImpl()
        }
    }

    /**
     * Conversation state subscription
     *
     * Contains real-time state data of conversation list
     */
    abstract val conversationListState: ConversationListState

    /**
     * Fetch conversation list
     *
     * @param option Fetch options
     * @param handler    Fetch result callback
     */
    abstract fun fetchConversationList(
        option: ConversationFetchOption,
        handler: CompletionHandler? = null
    )

    /**
     * Load more conversation list (pagination)
     *
     * @param handler Fetch result callback
     */
    abstract fun fetchMoreConversationList(
        handler: CompletionHandler? = null
    )

    /**
     * Fetch conversation info
     *
     * @param conversationId Session ID
     * @param handler Fetch result callback
     */
    abstract fun fetchConversationInfo(
        conversationId: String,
        handler: CompletionHandler? = null
    )

    /**
     * Fetch total unread conversation count
     * @param handler Result callback
     */
    abstract fun getConversationTotalUnreadCount(
        handler: CompletionHandler? = null
    )

    /**
     * Clear conversation messages
     *
     * This API clears conversation messages
     * @param conversationId Session ID
     * @param handler Operation result callback
     */
    abstract fun clearConversationMessages(
        conversationId: String,
        handler: CompletionHandler? = null
    )

    /**
     * Delete conversation
     * @param conversationId Session ID
     * @param handler Operation result callback
     */
    abstract fun deleteConversation(
        conversationId: String,
        handler: CompletionHandler? = null
    )

    /**
     * Pin conversation
     * @param conversationId Session ID
     * @param isPinned Whether to pin
     * @param handler Operation result callback
     */
    abstract fun pinConversation(
        conversationId: String,
        isPinned: Boolean,
        handler: CompletionHandler? = null
    )

    /**
     * Mute conversation
     * @param conversationId Session ID
     * @param isMuted Whether to mute
     * @param handler Operation result callback
     */
    abstract fun muteConversation(
        conversationId: String,
        isMuted: Boolean,
        handler: CompletionHandler? = null
    )

    /**
     * Set draft content for a conversation
     *
     * @param conversationId Session ID
     * @param draft Draft content
     * @param handler Operation result callback
     */
    abstract fun setConversationDraft(
        conversationId: String,
        draft: String,
        handler: CompletionHandler? = null
    )

    /**
     * Clear unread count for a conversation
     * @param conversationId Session ID
     * @param handler Operation result callback
     */
    abstract fun clearConversationUnreadCount(
        conversationId: String,
        handler: CompletionHandler? = null
    )

    /**
     * Batch mark conversations
     * @param conversationIds Session ID list
     * @param markTypes Mark types
     * @param isMarked Whether to mark
     * @param handler Operation result callback
     */
    abstract fun markConversation(
        conversationIds: List<String>,
        markTypes: ConversationMarkType,
        isMarked: Boolean,
        handler: CompletionHandler? = null
    )
}
