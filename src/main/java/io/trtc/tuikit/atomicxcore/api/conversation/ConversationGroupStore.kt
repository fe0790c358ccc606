/*
 * Declares operations on conversation groups: fetching, creating, deleting, renaming, and adding
 * or removing conversations. Each call returns nothing and reports through an optional
 * CompletionHandler, while the list itself is read from conversationGroupState.
 */
package io.trtc.tuikit.atomicxcore.api.conversation

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.conversation.ConversationGroupStoreImpl
import org.json.JSONException

abstract class ConversationGroupStore() {
    companion object {
        /**
         * Each call builds a new ConversationGroupStoreImpl, so separate calls give separate
         * stores.
         */
        @JvmStatic
        fun create(): ConversationGroupStore = ConversationGroupStoreImpl()
    }
    abstract val conversationGroupState: ConversationGroupState
    /**
     * Because of this annotation, Java callers must handle JSONException from fetchGroupList.
     */
    @Throws(JSONException::class)
    abstract fun fetchGroupList(completion: CompletionHandler? = null)
    abstract fun createGroup(
        groupName: String,
        conversationIds: List<String>,
        completion: CompletionHandler? = null
    )
    abstract fun deleteGroup(groupId: String, completion: CompletionHandler? = null)
    abstract fun renameGroup(
        groupId: String,
        newName: String,
        completion: CompletionHandler? = null
    )
    abstract fun addConversationsToGroup(
        groupId: String,
        conversationIds: List<String>,
        completion: CompletionHandler? = null
    )
    abstract fun deleteConversationsFromGroup(
        groupId: String,
        conversationIds: List<String>,
        completion: CompletionHandler? = null
    )
}
