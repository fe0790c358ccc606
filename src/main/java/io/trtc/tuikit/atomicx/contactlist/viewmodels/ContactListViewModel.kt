/*
 * Re-exposes a ContactListStore's state as read-only flows and wraps its friend, group and request
 * calls in completion handlers that refetch the list each call changes. Every view model here
 * keeps the store it is given and returns the store's own flows, so values change only when the
 * store's fetches finish. Building a view model starts fetches at once: ContactListViewModel
 * fetches all five lists, and each request view model fetches its list and clears its unread
 * count. Each factory ignores the requested class and builds its one view model, and only
 * ContactListViewModelFactory creates a store when none is passed.
 */
package io.trtc.tuikit.atomicx.contactlist.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo
import io.trtc.tuikit.atomicxcore.api.contact.ContactListStore
import io.trtc.tuikit.atomicxcore.api.contact.FriendApplicationInfo
import io.trtc.tuikit.atomicxcore.api.contact.GroupApplicationInfo
import kotlinx.coroutines.flow.StateFlow

/** Friends, joined groups, the blacklist and the counts of new friend and group requests. */
class ContactListViewModel(val contactListStore: ContactListStore) : ViewModel() {
    /**
     * The state is read once, and every flow below is the store's own flow rather than a copy, so
     * this view model holds no list data itself.
     */
    private val state = contactListStore.contactListState
    val friendList: StateFlow<List<ContactInfo>> = state.friendList
    val joinedGroupList: StateFlow<List<ContactInfo>> = state.joinedGroupList
    val blackList: StateFlow<List<ContactInfo>> = state.blackList
    val friendApplicationUnreadCount: StateFlow<Int> = state.friendApplicationUnreadCount
    val groupApplicationUnreadCount: StateFlow<Int> = state.groupApplicationUnreadCount

    init {
        // Fetching in init means the flows start filling as soon as the view model exists; a later
        // refresh() call fetches all five lists again.
        refresh()
    }

    fun refresh() {
        // The five fetches are started back to back with no handler, so refresh() cannot tell when
        // or whether any of them finishes; each result shows up only through its flow.
        contactListStore.fetchFriendList()
        contactListStore.fetchJoinedGroupList()
        contactListStore.fetchBlackList()
        contactListStore.fetchFriendApplicationList()
        contactListStore.fetchGroupApplicationList()
    }

    /** Sends a friend request; [onResult] gets true once it is sent (or the user became a friend). */
    fun addFriend(userID: String, addWording: String?, onResult: (Boolean) -> Unit) {
        // The friend list is fetched again before onResult(true) runs; the refetch is only started
        // there, and the new list still arrives later through friendList.
        contactListStore.addFriend(userID, null, addWording, result(onResult) { contactListStore.fetchFriendList() })
    }

    fun joinGroup(groupID: String, message: String?, onResult: (Boolean) -> Unit) {
        // Same pattern as addFriend: the joined-group list is fetched again before the caller
        // hears true.
        contactListStore.joinGroup(groupID, message, result(onResult) { contactListStore.fetchJoinedGroupList() })
    }

    private fun result(onResult: (Boolean) -> Unit, onSuccess: () -> Unit) = object : CompletionHandler {
        override fun onSuccess() {
            onSuccess()
            onResult(true)
        }

        // Every failure, whatever its code, reports false, and the code and desc are dropped.
        override fun onFailure(code: Int, desc: String) = onResult(false)
    }
}

/**
 * With no store given, the factory calls ContactListStore.create() once, when the factory is
 * built, and every view model it creates shares that store.
 */
class ContactListViewModelFactory(private val contactListStore: ContactListStore = ContactListStore.create()) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ContactListViewModel(contactListStore) as T
}

/** One of the contact list's fixed entries: its title, its unread count and what a tap opens. */
data class DefaultContactItem(val title: String, val count: Int, val onClick: () -> Unit)

/** Friend requests received: the list, and accepting or refusing one. */
class FriendApplicationViewModel(private val contactListStore: ContactListStore) : ViewModel() {
    val friendApplications: StateFlow<List<FriendApplicationInfo>> = contactListStore.contactListState.friendApplications

    init {
        contactListStore.fetchFriendApplicationList()
        // Clearing right after the fetch starts means that opening the request screen marks friend
        // requests as read; friendApplicationUnreadCount in ContactListViewModel drops too when
        // both use the same store.
        contactListStore.clearFriendApplicationUnreadCount()
    }

    /**
     * Each call gets a new handler from refresh(). On success both the request list and the friend
     * list are fetched again, since accepting a request can add a friend.
     */
    fun acceptFriendApplication(info: FriendApplicationInfo) = contactListStore.acceptFriendApplication(info, refresh())
    fun refuseFriendApplication(info: FriendApplicationInfo) = contactListStore.refuseFriendApplication(info, refresh())

    private fun refresh() = object : CompletionHandler {
        override fun onSuccess() {
            contactListStore.fetchFriendApplicationList()
            contactListStore.fetchFriendList()
        }

        // Failures are dropped: the caller gets no result, and the lists stay as they were.
        override fun onFailure(code: Int, desc: String) = Unit
    }
}

/**
 * Unlike ContactListViewModelFactory, this factory has no default store, so the caller must pass
 * one.
 */
class FriendApplicationViewModelFactory(private val contactListStore: ContactListStore) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = FriendApplicationViewModel(contactListStore) as T
}

/** Requests to join one's groups: the list, and accepting or refusing one. */
class GroupApplicationViewModel(private val contactListStore: ContactListStore) : ViewModel() {
    val groupApplications: StateFlow<List<GroupApplicationInfo>> = contactListStore.contactListState.groupApplications

    init {
        contactListStore.fetchGroupApplicationList()
        contactListStore.clearGroupApplicationUnreadCount()
    }

    /**
     * Clears the count again after init, for requests that came in while the screen was open.
     */
    fun clearUnreadCount() = contactListStore.clearGroupApplicationUnreadCount()

    fun acceptGroupApplication(info: GroupApplicationInfo) = contactListStore.acceptGroupApplication(info, refresh())
    fun refuseGroupApplication(info: GroupApplicationInfo) = contactListStore.refuseGroupApplication(info, refresh())

    private fun refresh() = object : CompletionHandler {
        // Only the request list is fetched again on success; the joined-group list is left as it
        // is.
        override fun onSuccess() = contactListStore.fetchGroupApplicationList()
        override fun onFailure(code: Int, desc: String) = Unit
    }
}

class GroupApplicationViewModelFactory(private val contactListStore: ContactListStore) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = GroupApplicationViewModel(contactListStore) as T
}
