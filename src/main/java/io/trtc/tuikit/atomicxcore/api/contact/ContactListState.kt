package io.trtc.tuikit.atomicxcore.api.contact

import kotlinx.coroutines.flow.StateFlow

/**
 * ContactListState – Contact List State
 *
 * @param blackList Black list
 * @param friendList Friend list
 * @param groupList Group list
 * @param friendApplicationList Friend application list
 * @param groupApplicationList Group application list
 * @param friendApplicationUnreadCount Friend application unread count
 * @param groupApplicationUnreadCount Group application unread count
 * @param addFriendInfo Added friend info, for triggering UI events
 * @param joinGroupInfo Joined group info, for triggering UI events
 */
data class ContactListState internal constructor(
    val blackList: StateFlow<List<BlackInfo>>,
    val friendList: StateFlow<List<ContactInfo>>,
    val groupList: StateFlow<List<GroupInfo>>,
    val friendApplicationList: StateFlow<List<FriendApplicationInfo>>,
    val groupApplicationList: StateFlow<List<GroupApplicationInfo>>,
    val friendApplicationUnreadCount: StateFlow<Int>,
    val groupApplicationUnreadCount: StateFlow<Int>,
    val addFriendInfo: StateFlow<ContactActionInfo?>,
    val joinGroupInfo: StateFlow<ContactActionInfo?>,
) {
    // Only for internal updates, SDK and Store Impl
    var createdGroupID: String? = null
        /**
         * Declared in the body, not the constructor, so equals, hashCode, copy and toString ignore
         * it. Only code in this module can assign it; other callers can read it but never set it.
         */
        internal set
}
