/*
 * Exposes the user's friend list from a contact list store as a state flow, starting the fetch
 * with a null argument when the view model is created.
 */
package io.trtc.tuikit.atomicx.chatsetting.viewmodels

import androidx.lifecycle.ViewModel
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo
import io.trtc.tuikit.atomicxcore.api.contact.ContactListStore
import kotlinx.coroutines.flow.StateFlow

/** The user's friends, for the friend picker. */
class FriendPickerViewModel(private val store: ContactListStore = ContactListStore.create()) : ViewModel() {
    val friends: StateFlow<List<ContactInfo>> = store.contactListState.friendList

    init {
        store.fetchFriendList(null)
    }
}
