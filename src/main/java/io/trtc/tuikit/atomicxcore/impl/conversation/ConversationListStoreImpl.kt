/*
 * Holds the paged conversation list, whether more pages exist, and the total unread count, each as
 * a StateFlow. fetchConversationList resets the cursor and replaces the list with the first page;
 * fetchMoreConversationList appends the next pages. Both keep only the conversations that match
 * the stored filter. From then on, SDK conversation events keep the list current through upsert,
 * which merges changes, drops entries that no longer match and re-sorts. Write actions call the
 * SDK and tell the handler but never edit the list themselves; some also post an EventRegistry
 * event for the other stores on success.
 */
package io.trtc.tuikit.atomicxcore.impl.conversation

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMConversationOperationResult
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.ReceiveMessageOpt
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationFetchOption
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationInfo
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationListState
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationListStore
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationMarkType
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationType
import io.trtc.tuikit.atomicxcore.api.conversation.GroupAtInfo
import io.trtc.tuikit.atomicxcore.api.conversation.GroupAtType
import io.trtc.tuikit.atomicxcore.impl.common.CommonEventListener
import io.trtc.tuikit.atomicxcore.impl.common.ConversationListenerAdapter
import io.trtc.tuikit.atomicxcore.impl.common.EventRegistry
import io.trtc.tuikit.atomicxcore.impl.common.MessageConverter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The conversation list of the logged-in user, kept up to date by the SDK's conversation events.
 */
class ConversationListStoreImpl : ConversationListStore() {
    /**
     * Always replaced with a new list and never changed in place, so the StateFlow emits on every
     * change.
     */
    private val conversationList = MutableStateFlow<MutableList<ConversationInfo>>(mutableListOf())
    private val hasMoreConversation = MutableStateFlow(false)
    private val totalUnreadCount = MutableStateFlow(0L)
    /**
     * Paging cursor taken from the SDK's last page; 0 starts from the top.
     */
    private var nextSeq = 0L
    /**
     * Kept so later pages and SDK events use the same count and filter as the last full fetch.
     */
    private var fetchOption = ConversationFetchOption()

    override val conversationListState: ConversationListState = ConversationListState(
        conversationList.asStateFlow(),
        hasMoreConversation.asStateFlow(),
        totalUnreadCount.asStateFlow()
    )

    private val conversationListener = object : V2TIMConversationListener() {
        override fun onNewConversation(conversationList: MutableList<V2TIMConversation>?) = upsert(conversationList)

        override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>?) = upsert(conversationList)

        override fun onConversationDeleted(conversationIDList: MutableList<String>?) {
            // A null ID list is ignored; otherwise every listed conversation is dropped, whether
            // or not it was shown.
            val ids = conversationIDList ?: return
            conversationList.value = conversationList.value.filterNot { it.conversationID in ids }.toMutableList()
        }

        override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {
            // The qualified this is needed because the parameter has the same name as the field.
            this@ConversationListStoreImpl.totalUnreadCount.value = totalUnreadCount
        }
    }

    /**
     * A deleted friend's or group's conversation leaves the list (the contact stores post these
     * events).
     */
    private val deletedListener = CommonEventListener { name, data ->
        val map = data as? Map<*, *> ?: return@CommonEventListener
        // Example: GroupDeleted with groupID "g1" deletes "group_g1", while other events must
        // carry a conversationID. Data that is not a map, or a missing or non-String value, does
        // nothing.
        val conversationID = if (name == "GroupDeleted") {
            (map["groupID"] as? String)?.let { "group_$it" }
        } else {
            map["conversationID"] as? String
        } ?: return@CommonEventListener
        // No callback is given; the row leaves the list when the SDK posts onConversationDeleted.
        V2TIMManager.getConversationManager().deleteConversation(conversationID, null)
    }

    /**
     * Runs when the store is created, so SDK and store events reach it from then on without any
     * further call.
     */
    init {
        V2TIMManager.getConversationManager().addConversationListener(ConversationListenerAdapter(conversationListener))
        EventRegistry.register("FriendDeleted", deletedListener)
        EventRegistry.register("GroupDeleted", deletedListener)
    }

    override fun fetchConversationList(option: ConversationFetchOption, handler: CompletionHandler?) {
        fetchOption = option
        // Resetting the cursor together with replace = true makes the first page take the place of
        // the whole list.
        nextSeq = 0L
        fetchPage(true, handler)
    }

    override fun fetchMoreConversationList(handler: CompletionHandler?) {
        // Until a fetch reports more pages, including before any fetch at all, this reports
        // success without calling the SDK.
        if (!hasMoreConversation.value) {
            handler?.onSuccess()
            return
        }
        fetchPage(false, handler)
    }

    private fun fetchPage(replace: Boolean, handler: CompletionHandler?) {
        V2TIMManager.getConversationManager().getConversationList(nextSeq, fetchOption.count,
            object : V2TIMValueCallback<V2TIMConversationResult> {
                override fun onSuccess(result: V2TIMConversationResult?) {
                    // The filter runs after the SDK returns the page, so a page may hold fewer
                    // than count entries, or none, while more pages remain.
                    val page = result?.conversationList.orEmpty().filter { matches(it) }.map { toConversationInfo(it) }
                    nextSeq = result?.nextSeq ?: 0L
                    // A null result counts as finished and resets the cursor to 0.
                    hasMoreConversation.value = result?.isFinished == false
                    // Appended pages keep the SDK's order; they skip the re-sort that upsert
                    // applies.
                    conversationList.value = (if (replace) page else conversationList.value + page).toMutableList()
                    handler?.onSuccess()
                }

                override fun onError(code: Int, desc: String?) {
                    handler?.onFailure(code, desc ?: "")
                }
            })
    }

    private fun matches(conversation: V2TIMConversation): Boolean {
        // Every filter part that is set must hold, and a null part is skipped. Example: a filter
        // with group Work and a mark type returns false for a conversation that is in Work but
        // unmarked.
        val filter = fetchOption.filter ?: return true
        filter.conversationGroup?.let { if (it !in conversation.conversationGroupList.orEmpty()) return false }
        filter.markType?.let { if (it.value !in conversation.markList.orEmpty()) return false }
        return true
    }

    override fun fetchConversationInfo(conversationId: String, handler: CompletionHandler?) {
        V2TIMManager.getConversationManager().getConversation(conversationId, object : V2TIMValueCallback<V2TIMConversation> {
            override fun onSuccess(result: V2TIMConversation?) {
                // Goes through upsert, so a conversation that no longer matches the filter is
                // removed. A null result leaves the list unchanged but still reports success.
                upsert(result?.let { mutableListOf(it) })
                handler?.onSuccess()
            }

            override fun onError(code: Int, desc: String?) {
                handler?.onFailure(code, desc ?: "")
            }
        })
    }

    override fun getConversationTotalUnreadCount(handler: CompletionHandler?) {
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(object : V2TIMValueCallback<Long> {
            override fun onSuccess(result: Long?) {
                totalUnreadCount.value = result ?: 0L
                handler?.onSuccess()
            }

            override fun onError(code: Int, desc: String?) {
                handler?.onFailure(code, desc ?: "")
            }
        })
    }

    override fun clearConversationMessages(conversationId: String, handler: CompletionHandler?) {
        val callback = callback(handler) {
            EventRegistry.emit("onConversationHistoryMessageCleared", mapOf("conversationID" to conversationId))
        }
        // An ID starting with group_ clears group history by the bare group ID. Any other ID has a
        // leading c2c_ removed, if present, and clears one-to-one history. The event goes out only
        // on success, before the handler is told.
        if (conversationId.startsWith("group_")) {
            V2TIMManager.getMessageManager().clearGroupHistoryMessage(conversationId.removePrefix("group_"), callback)
        } else {
            V2TIMManager.getMessageManager().clearC2CHistoryMessage(conversationId.removePrefix("c2c_"), callback)
        }
    }

    override fun deleteConversation(conversationId: String, handler: CompletionHandler?) {
        // The list is not touched here; it changes when the SDK posts the matching conversation
        // event.
        V2TIMManager.getConversationManager().deleteConversation(conversationId, callback(handler) {})
    }

    override fun pinConversation(conversationId: String, isPinned: Boolean, handler: CompletionHandler?) {
        V2TIMManager.getConversationManager().pinConversation(conversationId, isPinned, callback(handler) {})
    }

    /**
     * Muting sets the receive option to "receive without notice"; the other stores hear of it
     * through the onConversationMutedChanged event.
     */
    override fun muteConversation(conversationId: String, isMuted: Boolean, handler: CompletionHandler?) {
        val opt = if (isMuted) ReceiveMessageOpt.NOT_NOTIFY.value else ReceiveMessageOpt.RECEIVE.value
        val callback = callback(handler) {
            EventRegistry.emit("onConversationMutedChanged", mapOf("conversationID" to conversationId, "mute" to isMuted))
        }
        if (conversationId.startsWith("group_")) {
            V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(conversationId.removePrefix("group_"), opt, callback)
        } else {
            // The C2C call takes a list of user IDs, so the single ID is wrapped in one.
            V2TIMManager.getMessageManager().setC2CReceiveMessageOpt(listOf(conversationId.removePrefix("c2c_")), opt, callback)
        }
    }

    override fun setConversationDraft(conversationId: String, draft: String, handler: CompletionHandler?) {
        V2TIMManager.getConversationManager().setConversationDraft(conversationId, draft, callback(handler) {})
    }

    override fun clearConversationUnreadCount(conversationId: String, handler: CompletionHandler?) {
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(conversationId, 0, 0, callback(handler) {})
    }

    override fun markConversation(
        conversationIds: List<String>,
        markTypes: ConversationMarkType,
        isMarked: Boolean,
        handler: CompletionHandler?
    ) {
        V2TIMManager.getConversationManager().markConversation(conversationIds, markTypes.value, isMarked,
            object : V2TIMValueCallback<List<V2TIMConversationOperationResult>> {
                // The per-conversation results are not read; the handler only learns that the call
                // as a whole succeeded.
                override fun onSuccess(result: List<V2TIMConversationOperationResult>?) {
                    handler?.onSuccess()
                }

                override fun onError(code: Int, desc: String?) {
                    handler?.onFailure(code, desc ?: "")
                }
            })
    }

    private fun callback(handler: CompletionHandler?, onDone: () -> Unit) = object : V2TIMCallback {
        override fun onSuccess() {
            // onDone runs before the handler, so events reach the other stores before the caller
            // hears of success.
            onDone()
            handler?.onSuccess()
        }

        override fun onError(code: Int, desc: String?) {
            handler?.onFailure(code, desc ?: "")
        }
    }

    /**
     * Replaces the conversations already listed and adds the new ones, keeping pinned ones first
     * and the latest first.
     */
    private fun upsert(changed: List<V2TIMConversation>?) {
        if (changed.isNullOrEmpty()) return
        val byId = conversationList.value.associateBy { it.conversationID }.toMutableMap()
        changed.forEach {
            // A changed conversation that no longer matches the filter is removed. One that
            // matches is added even if its page was never fetched.
            if (matches(it)) byId[it.conversationID] = toConversationInfo(it) else byId.remove(it.conversationID)
        }
        // Example: a pinned entry with orderKey 5 and unpinned entries with 9 and 7 sort as 5, 9,
        // 7.
        conversationList.value = byId.values
            .sortedWith(compareByDescending<ConversationInfo> { it.isPinned }.thenByDescending { it.orderKey })
            .toMutableList()
    }

    /**
     * A null conversation ID becomes an empty string and an unknown type becomes UNKNOWN. The
     * timestamp is the last message's, or 0 when there is none.
     */
    private fun toConversationInfo(conversation: V2TIMConversation): ConversationInfo = ConversationInfo(
        conversationID = conversation.conversationID ?: "",
        type = ConversationType.parse(conversation.type) ?: ConversationType.UNKNOWN,
        title = conversation.showName,
        avatarURL = conversation.faceUrl,
        unreadCount = conversation.unreadCount.toLong(),
        lastMessage = conversation.lastMessage?.let { MessageConverter.convert(it) },
        draft = conversation.draftText,
        isPinned = conversation.isPinned,
        receiveOption = ReceiveMessageOpt.parse(conversation.recvOpt),
        markList = ConversationMarkType.parseList(conversation.markList.orEmpty()),
        groupList = conversation.conversationGroupList.orEmpty(),
        groupAtInfoList = conversation.groupAtInfoList.orEmpty().map {
            GroupAtInfo(it.seq, GroupAtType.parse(it.atType))
        },
        orderKey = conversation.orderKey,
        timestamp = conversation.lastMessage?.timestamp ?: 0L
    )
}
