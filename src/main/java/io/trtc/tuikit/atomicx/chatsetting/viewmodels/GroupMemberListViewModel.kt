package io.trtc.tuikit.atomicx.chatsetting.viewmodels

import androidx.lifecycle.ViewModel
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.GroupMember
import io.trtc.tuikit.atomicxcore.api.contact.GroupMemberRole
import io.trtc.tuikit.atomicxcore.api.contact.GroupSettingStore
import kotlinx.coroutines.flow.StateFlow

/** A group's members, by pages from its setting store: added, removed, made admin and no longer admin; the list and the count are fetched again after each change. */
class GroupMemberListViewModel(
    val groupID: String,
    private val store: GroupSettingStore = GroupSettingStore.create(groupID),
) : ViewModel() {
    val members: StateFlow<List<GroupMember>> = store.groupSettingState.allMembers

    private val refresh = object : CompletionHandler {
        override fun onSuccess() {
            store.fetchGroupInfo(null)
            loadMembers()
        }

        override fun onFailure(code: Int, desc: String) = Unit
    }

    init {
        store.fetchGroupInfo(null)
        loadMembers()
    }

    fun loadMembers() = store.fetchGroupMemberList(GroupMemberRole.ALL, null)

    /** The next page, while the group has more members than are loaded. */
    fun loadMoreMembers() {
        if (members.value.size < store.groupSettingState.memberCount.value) store.fetchMoreGroupMemberList(null)
    }

    fun addMembers(userIDs: List<String>) = store.addGroupMember(userIDs, refresh)

    fun removeMember(member: GroupMember) = store.deleteGroupMember(listOf(member), refresh)

    fun setAsAdmin(member: GroupMember) = store.setGroupMemberRole(member.userID, GroupMemberRole.ADMIN, refresh)

    fun removeAdmin(member: GroupMember) = store.setGroupMemberRole(member.userID, GroupMemberRole.MEMBER, refresh)
}
