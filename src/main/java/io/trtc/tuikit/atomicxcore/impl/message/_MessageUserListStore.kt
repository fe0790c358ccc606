package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.GroupMember
import io.trtc.tuikit.atomicxcore.api.login.UserProfile
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The users behind one message, a page at a time: the group members who have read it
 * ([memberList]) and who have not yet ([backwardMembers]), and the users who gave it a reaction
 * ([userList]). A first fetch replaces a list, a fetch of more adds the next page to it, each from
 * its own cursor.
 */
class _MessageUserListStore(private val message: MessageInfo, private val pageCount: Int = 100) {
    // Members who have read the message
    var readNextSeq = 0L
    val memberList = MutableStateFlow<List<GroupMember>>(emptyList())
    val hasMoreMembers = MutableStateFlow(false)

    // Members who have not read it yet
    var backwardSeq = 0L
    val backwardMembers = MutableStateFlow<List<GroupMember>>(emptyList())
    val backwardHasMore = MutableStateFlow(false)

    // Users who gave the reaction last fetched
    var reactionNextSeq = 0
    val userList = MutableStateFlow<List<UserProfile>>(emptyList())
    val hasMoreUsers = MutableStateFlow(false)

    fun fetchReadMembers(handler: CompletionHandler?) =
        readMembers(READ, 0, handler, GroupReadMemberListCallback(handler, this))

    fun fetchMoreReadMembers(handler: CompletionHandler?) =
        readMembers(READ, readNextSeq, handler, ReadMemberPageCallback(handler, true, this))

    fun fetchUnreadMembers(handler: CompletionHandler?) =
        readMembers(UNREAD, 0, handler, GroupReadMemberCallback(handler, this))

    fun fetchMoreUnreadMembers(handler: CompletionHandler?) =
        readMembers(UNREAD, backwardSeq, handler, ReadMemberPageCallback(handler, false, this))

    fun fetchReactionUsers(reactionID: String, handler: CompletionHandler?) =
        reactionUsers(reactionID, 0, handler, ReactionUserListCallback(this, handler))

    fun fetchMoreReactionUsers(reactionID: String, handler: CompletionHandler?) =
        reactionUsers(reactionID, reactionNextSeq, handler, ReactionUserCallback(this, handler))

    private fun readMembers(filter: Int, nextSeq: Long, handler: CompletionHandler?, callback: V2TIMValueCallback<*>) {
        val raw = rawMessage(handler) ?: return
        V2TIMManager.getMessageManager().getGroupMessageReadMemberList(raw, filter, nextSeq, pageCount, callback)
    }

    private fun reactionUsers(reactionID: String, nextSeq: Int, handler: CompletionHandler?, callback: V2TIMValueCallback<*>) {
        val raw = rawMessage(handler) ?: return
        V2TIMManager.getMessageManager().getAllUserListOfMessageReaction(raw, reactionID, nextSeq, pageCount, callback)
    }

    private fun rawMessage(handler: CompletionHandler?): V2TIMMessage? {
        val raw = message.rawMessage
        if (raw == null) handler?.onFailure(6017, "MessageInfo.rawMessage cannot be nil")
        return raw
    }

    private companion object {
        // The SDK's read-member filters
        const val READ = 0
        const val UNREAD = 1
    }
}
