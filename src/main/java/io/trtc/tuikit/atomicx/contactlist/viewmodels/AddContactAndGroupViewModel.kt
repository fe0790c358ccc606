package io.trtc.tuikit.atomicx.contactlist.viewmodels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import io.trtc.tuikit.atomicx.contactlist.ui.addfriendandgroup.FlowStep
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo
import io.trtc.tuikit.atomicxcore.api.contact.ContactListStore

/**
 * The add-friend and join-group flow: a user or group looked up by its ID, shown, and asked with a
 * validation message. [step] is where the flow stands.
 */
class AddContactAndGroupViewModel(private val contactListStore: ContactListStore) : ViewModel() {
    var addType by mutableStateOf(AddType.CONTACT)
    var step by mutableStateOf(FlowStep.SEARCH)
    var found by mutableStateOf<ContactInfo?>(null)
        private set
    var notFound by mutableStateOf(false)
        private set

    /** How the last request went: sent, refused, or none yet. */
    var result by mutableStateOf<Boolean?>(null)
        private set

    /** Looks up [id] as a user or a group by [addType]; found, its detail shows. */
    fun search(id: String) {
        if (id.isEmpty()) return
        val isGroup = addType == AddType.GROUP
        val handler = object : CompletionHandler {
            override fun onSuccess() {
                val info = if (isGroup) contactListStore.contactListState.groupInfo.value else contactListStore.contactListState.userInfo.value
                found = info
                notFound = info == null
                if (info != null) step = FlowStep.CONTACT_DETAIL
            }

            override fun onFailure(code: Int, desc: String) {
                found = null
                notFound = true
            }
        }
        if (isGroup) contactListStore.fetchGroupInfo(id, handler) else contactListStore.fetchUserInfo(id, handler)
    }

    /** From the detail to the form that asks: a friend request or a request to join. */
    fun next() {
        step = if (addType == AddType.GROUP) FlowStep.GROUP_JOIN_FORM else FlowStep.ADD_FRIEND_FORM
    }

    /** One step back: a form to the detail, the detail to the search. */
    fun back() {
        step = when (step) {
            FlowStep.ADD_FRIEND_FORM, FlowStep.GROUP_JOIN_FORM -> FlowStep.CONTACT_DETAIL
            else -> FlowStep.SEARCH
        }
    }

    /** Asks [userID] to be a friend with [wording]; once sent, the friend list is fetched again. */
    fun addFriend(userID: String, wording: String) =
        contactListStore.addFriend(userID, null, wording, report { contactListStore.fetchFriendList() })

    /** Asks to join [groupID] with [message]; once sent, the joined groups are fetched again. */
    fun joinGroup(groupID: String, message: String) =
        contactListStore.joinGroup(groupID, message, report { contactListStore.fetchJoinedGroupList() })

    private fun report(onSent: () -> Unit) = object : CompletionHandler {
        override fun onSuccess() {
            onSent()
            result = true
        }

        // 30539: the request waits for the other side to accept it, so it is sent
        override fun onFailure(code: Int, desc: String) {
            if (code == 30539) onSuccess() else result = false
        }
    }

    fun reset() {
        step = FlowStep.SEARCH
        found = null
        notFound = false
        result = null
    }
}
