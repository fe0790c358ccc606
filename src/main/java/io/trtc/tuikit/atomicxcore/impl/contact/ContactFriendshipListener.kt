/*
 * Keeps the store's blacklist, friend list and friend application list in step with friendship
 * callbacks from the IM SDK by writing new values into the store. Add callbacks append only
 * contacts whose contactID is not yet present. Delete callbacks filter entries out by ID.
 * Application callbacks also set the unread count from the resulting list.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMFriendApplication
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendshipListener
import kotlinx.coroutines.flow.update

/**
 * Friendship listener for contact events
 */
class ContactFriendshipListener(private val store: ContactStoreImpl) : V2TIMFriendshipListener() {

    override fun onBlackListAdd(infoList: List<V2TIMFriendInfo>?) {
        // A null list returns early with no change. Each incoming item is checked against the
        // current value, so a duplicate inside the same batch is added only once.
        val infos = infoList?.map { ContactStoreImpl.fromFriendInfo(it) } ?: return
        infos.forEach { info ->
            if (store.blackList.value.none { it.contactID == info.contactID }) {
                // Each new entry assigns a fresh list, so a batch of n new contacts makes n
                // separate assignments.
                store.blackList.value = store.blackList.value + info
            }
        }
    }

    override fun onBlackListDeleted(userList: List<String>?) {
        userList?.let {
            store.blackList.value = store.blackList.value.filter { u -> u.contactID !in it }
        }
    }

    override fun onFriendApplicationListAdded(applicationList: List<V2TIMFriendApplication>?) {
        applicationList?.let { list ->
            val applications = ContactStoreImpl.convertFriendApplications(store, list)
            val currentList = store.friendApplications.value.toMutableList()
            for (newApplication in applications) {
                // An application whose ID is already present replaces the old one in place and
                // keeps its position; others are appended at the end.
                val index = currentList.indexOfFirst { it.applicationID == newApplication.applicationID }
                if (index != -1) {
                    currentList[index] = newApplication
                } else {
                    currentList.add(newApplication)
                }
            }
            store.friendApplications.value = currentList
            // The unread count becomes the total number of applications held, not the number just
            // added; for example, 3 held and 2 new gives 5.
            store.friendApplicationUnreadCount.value = store.friendApplications.value.size
        }
    }

    override fun onFriendApplicationListDeleted(userIDList: List<String>?) {
        userIDList?.let { ids ->
            store.friendApplications.value = store.friendApplications.value.filter {
                it.applicationID !in ids
            }
            // A null ID list skips both the filter and this count update.
            store.friendApplicationUnreadCount.value = store.friendApplications.value.size
        }
    }

    override fun onFriendApplicationListRead() {
        store.friendApplicationUnreadCount.value = 0
    }

    override fun onFriendInfoChanged(infoList: List<V2TIMFriendInfo>?) {
        // Only entries already in the friend list are replaced and marked as contacts. Infos for
        // users not in the list are never added, and a null list leaves every entry unchanged.
        store.friendList.update { list ->
            list.map { u ->
                val info = infoList?.find { it?.userID == u.contactID }
                if (info != null) ContactStoreImpl.fromFriendInfo(info).apply { isContact = true }
                else u
            }
        }
    }

    override fun onFriendListAdded(list: List<V2TIMFriendInfo>?) {
        val infos = list?.map { ContactStoreImpl.fromFriendInfo(it) } ?: return
        infos.forEach { info ->
            if (store.friendList.value.none { it.contactID == info.contactID }) {
                store.friendList.value = store.friendList.value + info
            }
        }
    }

    override fun onFriendListDeleted(userList: List<String>?) {
        userList?.let {
            store.friendList.value = store.friendList.value.filter { u -> u.contactID !in userList }
        }
    }
}
