package io.trtc.tuikit.atomicx.messagelist.viewmodels

import androidx.lifecycle.ViewModel
import io.trtc.tuikit.atomicxcore.api.contact.GroupMember
import io.trtc.tuikit.atomicxcore.impl.message._MessageUserListStore
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import kotlinx.coroutines.flow.StateFlow

/** Who has read a group message of one's own and who has not yet, a page at a time. */
class MessageReadReceiptViewModel(message: MessageInfo) : ViewModel() {
    private val store = _MessageUserListStore(message)
    val readMembers: StateFlow<List<GroupMember>> = store.memberList
    val unreadMembers: StateFlow<List<GroupMember>> = store.backwardMembers
    val hasMoreRead: StateFlow<Boolean> = store.hasMoreMembers
    val hasMoreUnread: StateFlow<Boolean> = store.backwardHasMore

    init {
        // Only a group message has members to list; a one-to-one message shows the peer's receipt alone.
        if (!message.rawMessage?.groupID.isNullOrEmpty()) {
            store.fetchReadMembers(null)
            store.fetchUnreadMembers(null)
        }
    }

    fun loadMoreReadMembers() {
        if (hasMoreRead.value) store.fetchMoreReadMembers(null)
    }

    fun loadMoreUnreadMembers() {
        if (hasMoreUnread.value) store.fetchMoreUnreadMembers(null)
    }
}
