/*
 * Keeps the user's conversation groups in a StateFlow built from two SDK reads. The first read
 * gets the group names; the second gets every conversation, whose group lists give each group's
 * members. Each change (create, delete, rename, add or remove conversations) goes to the SDK and,
 * on success, starts that full reload, so the caller's completion fires only after the state shows
 * the change. A failure at either step goes straight to the completion with the SDK's code and
 * message, and the state is left as it was.
 */
package io.trtc.tuikit.atomicxcore.impl.conversation

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationGroup
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationGroupState
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationGroupStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The user's conversation groups (folders of conversations); a group's ID is its name.
 */
class ConversationGroupStoreImpl : ConversationGroupStore() {
    /**
     * Replaced as a whole on each reload; readers reach it only through conversationGroupState.
     */
    private val groupList = MutableStateFlow<List<ConversationGroup>>(emptyList())

    override val conversationGroupState: ConversationGroupState = ConversationGroupState(groupList.asStateFlow())

    override fun fetchGroupList(completion: CompletionHandler?) {
        V2TIMManager.getConversationManager().getConversationGroupList(object : V2TIMValueCallback<List<String>> {
            override fun onSuccess(names: List<String>?) {
                // The members of each group are read from the conversations' group lists.
                V2TIMManager.getConversationManager().getConversationList(0, Int.MAX_VALUE,
                    object : V2TIMValueCallback<V2TIMConversationResult> {
                        override fun onSuccess(result: V2TIMConversationResult?) {
                            val conversations = result?.conversationList.orEmpty()
                            // Example: names [Work, Home] with conversation A in [Work] and B in
                            // [Work, Home] give Work with [A, B] and Home with [B]. A null name
                            // list gives an empty state.
                            groupList.value = names.orEmpty().map { name ->
                                ConversationGroup(name, name, conversations
                                    .filter { name in it.conversationGroupList.orEmpty() }
                                    .map { it.conversationID })
                            }
                            // Called only after groupList is set, so a caller reading the state
                            // inside onSuccess already sees the new groups.
                            completion?.onSuccess()
                        }

                        override fun onError(code: Int, desc: String?) {
                            completion?.onFailure(code, desc ?: "")
                        }
                    })
            }

            override fun onError(code: Int, desc: String?) {
                completion?.onFailure(code, desc ?: "")
            }
        })
    }

    override fun createGroup(groupName: String, conversationIds: List<String>, completion: CompletionHandler?) {
        V2TIMManager.getConversationManager().createConversationGroup(groupName, conversationIds, refreshing(completion))
    }

    override fun deleteGroup(groupId: String, completion: CompletionHandler?) {
        // Delete and rename take a V2TIMCallback while the other changes take a value callback,
        // which is why there are two refreshing helpers with the same behaviour.
        V2TIMManager.getConversationManager().deleteConversationGroup(groupId, refreshingCallback(completion))
    }

    override fun renameGroup(groupId: String, newName: String, completion: CompletionHandler?) {
        // Because a group's ID is its name, after the reload this group shows up with newName as
        // its ID.
        V2TIMManager.getConversationManager().renameConversationGroup(groupId, newName, refreshingCallback(completion))
    }

    override fun addConversationsToGroup(groupId: String, conversationIds: List<String>, completion: CompletionHandler?) {
        V2TIMManager.getConversationManager().addConversationsToGroup(groupId, conversationIds, refreshing(completion))
    }

    override fun deleteConversationsFromGroup(groupId: String, conversationIds: List<String>, completion: CompletionHandler?) {
        V2TIMManager.getConversationManager().deleteConversationsFromGroup(groupId, conversationIds, refreshing(completion))
    }

    /**
     * The SDK's result is ignored: success only starts the reload, and the completion is passed on
     * to it.
     */
    private fun refreshing(completion: CompletionHandler?) = object : V2TIMValueCallback<Any?> {
        override fun onSuccess(result: Any?) {
            fetchGroupList(completion)
        }

        override fun onError(code: Int, desc: String?) {
            completion?.onFailure(code, desc ?: "")
        }
    }

    private fun refreshingCallback(completion: CompletionHandler?) = object : V2TIMCallback {
        override fun onSuccess() {
            fetchGroupList(completion)
        }

        override fun onError(code: Int, desc: String?) {
            completion?.onFailure(code, desc ?: "")
        }
    }
}
