/*
 * Holds the settings state and actions for a one-to-one chat and for a group chat, each built on a
 * setting store and a conversation list store. Each view model derives its conversation ID from a
 * fixed prefix, starts its fetches in init and exposes the store's state flows. The pinned flag is
 * the exception: the model keeps it itself, setting it from the conversation list after a fetch
 * and after each successful pin call. Changes go straight to the store, a few followed by a
 * refetch on success, and every failure handler here does nothing. The two factories build the
 * models for ViewModelProvider.
 */
package io.trtc.tuikit.atomicx.chatsetting.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.C2CSettingStore
import io.trtc.tuikit.atomicxcore.api.contact.GroupSettingStore
import io.trtc.tuikit.atomicxcore.api.contact.ReceiveMessageOpt
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationListStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The settings of a one-to-one chat: do not disturb, pin, blacklist, remark, clear history, delete friend. */
class C2CChatSettingViewModel(
    val userID: String,
    private val settingStore: C2CSettingStore = C2CSettingStore.create(userID),
    private val conversationListStore: ConversationListStore = ConversationListStore.create(),
) : ViewModel() {
    /**
     * User 42 gives c2c_42; this ID is used for pinning, clearing and deleting the conversation.
     */
    val conversationID = "c2c_$userID"
    private val state = settingStore.c2cSettingState
    val nickname: StateFlow<String?> = state.nickname
    val avatarURL: StateFlow<String?> = state.avatarURL
    val remark: StateFlow<String?> = state.remark
    val isNotDisturb: StateFlow<Boolean?> = state.isNotDisturb
    val isContact: StateFlow<Boolean?> = state.isContact
    val isInBlacklist: StateFlow<Boolean?> = state.isInBlacklist
    /**
     * False until the conversation fetch succeeds, then copied from the list; after that it
     * changes only through a successful pin call.
     */
    private val _isPinned = MutableStateFlow(false)
    val isPinned: StateFlow<Boolean> = _isPinned.asStateFlow()

    /**
     * Starts the user info, blacklist status and conversation info fetches as soon as the model is
     * built.
     */
    init {
        settingStore.fetchUserInfo()
        settingStore.checkBlacklistStatus()
        conversationListStore.fetchConversationInfo(conversationID, object : CompletionHandler {
            override fun onSuccess() {
                // A conversation missing from the list counts as not pinned.
                _isPinned.value = conversationListStore.conversationListState.conversationList.value
                    .firstOrNull { it.conversationID == conversationID }?.isPinned ?: false
            }

            override fun onFailure(code: Int, desc: String) = Unit
        })
    }

    fun toggleNotDisturb() {
        // A null or false state counts as not muted, so it sends NOT_NOTIFY; only true sends
        // RECEIVE.
        val mute = isNotDisturb.value != true
        settingStore.setReceiveMessageOpt(if (mute) ReceiveMessageOpt.NOT_NOTIFY else ReceiveMessageOpt.RECEIVE)
    }

    fun togglePin() {
        // The target is the opposite of the local flag, which flips only in onSuccess, so a failed
        // call leaves it as it was.
        val pin = !_isPinned.value
        conversationListStore.pinConversation(conversationID, pin, object : CompletionHandler {
            override fun onSuccess() {
                _isPinned.value = pin
            }

            override fun onFailure(code: Int, desc: String) = Unit
        })
    }

    fun toggleBlacklist() {
        // A null blacklist state is treated as not blacklisted, so the toggle adds the user.
        if (isInBlacklist.value == true) settingStore.removeFromBlacklist() else settingStore.addToBlacklist()
    }

    fun setRemark(remark: String) = settingStore.setUserRemark(remark)

    fun clearHistory() = conversationListStore.clearConversationMessages(conversationID)

    /**
     * The conversation is deleted and onDone called only on success; on failure the caller hears
     * nothing.
     */
    fun deleteFriend(onDone: () -> Unit) {
        settingStore.deleteFriend(object : CompletionHandler {
            override fun onSuccess() {
                conversationListStore.deleteConversation(conversationID)
                onDone()
            }

            override fun onFailure(code: Int, desc: String) = Unit
        })
    }
}

/**
 * Ignores modelClass and always builds a C2CChatSettingViewModel; because the cast is unchecked,
 * it must only serve requests for that type.
 */
class C2CChatSettingViewModelFactory(private val userID: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = C2CChatSettingViewModel(userID) as T
}

/** The settings of a group chat: its profile, do not disturb, pin, one's name card, members, leaving. */
class GroupChatSettingViewModel(
    val groupID: String,
    val settingStore: GroupSettingStore = GroupSettingStore.create(groupID),
    private val conversationListStore: ConversationListStore = ConversationListStore.create(),
) : ViewModel() {
    /**
     * Group 7 gives group_7.
     */
    val conversationID = "group_$groupID"
    /**
     * Public, so screens read the store's group state directly, such as the all-muted flag.
     */
    val state = settingStore.groupSettingState
    private val _isPinned = MutableStateFlow(false)
    val isPinned: StateFlow<Boolean> = _isPinned.asStateFlow()

    init {
        // Starts four fetches: group info, the user's own member info, members of every role, and
        // the conversation for the pin flag.
        settingStore.fetchGroupInfo()
        settingStore.fetchSelfMemberInfo()
        settingStore.fetchGroupMemberList(io.trtc.tuikit.atomicxcore.api.contact.GroupMemberRole.ALL)
        conversationListStore.fetchConversationInfo(conversationID, object : CompletionHandler {
            override fun onSuccess() {
                _isPinned.value = conversationListStore.conversationListState.conversationList.value
                    .firstOrNull { it.conversationID == conversationID }?.isPinned ?: false
            }

            override fun onFailure(code: Int, desc: String) = Unit
        })
    }

    fun toggleGroupDoNotDisturb() {
        // Unlike the one-to-one toggle, this reads a non-null flag and sends its opposite.
        val mute = !state.isNotDisturb.value
        settingStore.setReceiveMessageOpt(if (mute) ReceiveMessageOpt.NOT_NOTIFY else ReceiveMessageOpt.RECEIVE)
    }

    fun toggleGroupTopChat() {
        val pin = !_isPinned.value
        conversationListStore.pinConversation(conversationID, pin, object : CompletionHandler {
            override fun onSuccess() {
                _isPinned.value = pin
            }

            override fun onFailure(code: Int, desc: String) = Unit
        })
    }

    fun setGroupNickname(nameCard: String) {
        settingStore.setSelfGroupNameCard(nameCard, object : CompletionHandler {
            // On success the user's own member info is fetched again.
            override fun onSuccess() = settingStore.fetchSelfMemberInfo()
            override fun onFailure(code: Int, desc: String) = Unit
        })
    }

    fun clearHistory() = conversationListStore.clearConversationMessages(conversationID)

    /** The group's name (option 0) or notice (1) or the user's name card (else) set to [text]. */
    fun updateGroupText(option: Int, text: String) {
        val refresh = object : CompletionHandler {
            override fun onSuccess() = settingStore.fetchGroupInfo()
            override fun onFailure(code: Int, desc: String) = Unit
        }
        // Options 0 and 1 update the profile and refetch group info on success; any other value,
        // such as 2, sets the name card instead.
        when (option) {
            0 -> settingStore.updateGroupProfile(groupName = text, completion = refresh)
            1 -> settingStore.updateGroupProfile(notice = text, completion = refresh)
            else -> setGroupNickname(text)
        }
    }

    /** The members [userIDs] made admins. */
    fun setAdmins(userIDs: List<String>) = userIDs.forEach { settingStore.setGroupMemberRole(it, io.trtc.tuikit.atomicxcore.api.contact.GroupMemberRole.ADMIN) }

    /** The owner dismisses the group; anyone else leaves it. */
    fun quitOrDismiss(isOwner: Boolean, onDone: () -> Unit) {
        // Shared by both paths: on success the conversation is deleted and onDone called, while
        // failures are ignored.
        val handler = object : CompletionHandler {
            override fun onSuccess() {
                conversationListStore.deleteConversation(conversationID)
                onDone()
            }

            override fun onFailure(code: Int, desc: String) = Unit
        }
        if (isOwner) settingStore.dismissGroup(handler) else settingStore.quitGroup(handler)
    }
}

/**
 * As with the one-to-one factory, any requested class gets a GroupChatSettingViewModel for this
 * group.
 */
class GroupChatSettingViewModelFactory(private val groupID: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = GroupChatSettingViewModel(groupID) as T
}
