package io.trtc.tuikit.atomicx.contactlist.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo
import io.trtc.tuikit.atomicxcore.api.contact.ContactListStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A group type the new group can have: the service's type name, its title and what it means. */
enum class GroupTypeOption(val groupType: String, val title: Int, val description: Int) {
    WORK("Work", R.string.contact_list_group_work_type, R.string.contact_list_group_work_des),
    PUBLIC("Public", R.string.contact_list_group_public_type, R.string.contact_list_group_public_des),
    MEETING("Meeting", R.string.contact_list_group_meeting_type, R.string.contact_list_group_meeting_des),
    COMMUNITY("Community", R.string.contact_list_group_community_type, R.string.contact_list_group_community_des),
}

/**
 * A new chat: friends picked from the contact list; for a group, then its name, ID, type and avatar
 * ([step]), and the group created with the picked friends in it.
 */
class AddNewChatViewModel(private val contactListStore: ContactListStore) : ViewModel() {
    val friendList: StateFlow<List<ContactInfo>> = contactListStore.contactListState.friendList
    val selectedContacts = MutableStateFlow<List<ContactInfo>>(emptyList())
    val selectionVersion = MutableStateFlow(0)
    val step = MutableStateFlow(GroupFlowStep.CONTACT_SELECTION)
    val groupType = MutableStateFlow(GroupTypeOption.WORK)
    val groupName = MutableStateFlow("")
    val groupID = MutableStateFlow("")
    val avatarURL = MutableStateFlow("")

    /** Why the last creation failed, or null. */
    val error = MutableStateFlow<String?>(null)

    init {
        contactListStore.fetchFriendList()
    }

    fun setSelected(contacts: List<ContactInfo>) {
        selectedContacts.value = contacts
    }

    /** Unticks [contact]; the picker is shown again with the rest ticked ([selectionVersion]). */
    fun unselect(contact: ContactInfo) {
        selectedContacts.value = selectedContacts.value.filter { it.contactID != contact.contactID }
        selectionVersion.value++
    }

    /** 下一步 from the picked friends: the group's settings. */
    fun toGroupSettings() {
        if (selectedContacts.value.isNotEmpty()) step.value = GroupFlowStep.GROUP_SETTINGS
    }

    /** The name a group gets unless it is given one: the first three names, then [suffix] when there are more. */
    fun defaultGroupName(separator: String, suffix: String): String {
        val names = selectedContacts.value.map { it.title?.takeIf { t -> t.isNotEmpty() } ?: it.contactID }
        return names.take(3).joinToString(separator) + if (names.size > 3) suffix else ""
    }

    /** What is wrong with [id] for the chosen type, or null: a community's ID starts with @TGS#_, another's may not start with @TGS#. */
    fun groupIDError(id: String): Int? = when {
        id.isEmpty() -> null
        groupType.value == GroupTypeOption.COMMUNITY -> if (id.startsWith("@TGS#_")) null else R.string.contact_list_community_id_edit_format_tips
        id.startsWith("@TGS#") -> R.string.contact_list_group_id_edit_format_tips
        else -> null
    }

    fun toTypeSelection() {
        step.value = GroupFlowStep.GROUP_TYPE_SELECTION
    }

    /** 上一步: the type list back to the settings, the settings back to the picked friends. */
    fun back() {
        step.value = if (step.value == GroupFlowStep.GROUP_TYPE_SELECTION) GroupFlowStep.GROUP_SETTINGS else GroupFlowStep.CONTACT_SELECTION
    }

    fun selectGroupType(option: GroupTypeOption) {
        groupType.value = option
        step.value = GroupFlowStep.GROUP_SETTINGS
    }

    /** Creates the group with the picked friends; [onCreated] gets its conversation ID. */
    fun createGroup(onCreated: (String) -> Unit) {
        val name = groupName.value.trim()
        if (name.isEmpty() || groupIDError(groupID.value.trim()) != null) return
        val state = contactListStore.contactListState
        contactListStore.createGroup(
            groupType.value.groupType, name, groupID.value.trim().ifEmpty { null }, avatarURL.value.ifEmpty { null }, selectedContacts.value,
            object : CompletionHandler {
                override fun onSuccess() {
                    error.value = null
                    contactListStore.fetchJoinedGroupList()
                    state.createdGroupID?.let { onCreated("group_$it") }
                }

                override fun onFailure(code: Int, desc: String) {
                    error.value = desc
                }
            }
        )
    }
}

class AddNewChatViewModelFactory(private val contactListStore: ContactListStore = ContactListStore.create()) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AddNewChatViewModel(contactListStore) as T
}
