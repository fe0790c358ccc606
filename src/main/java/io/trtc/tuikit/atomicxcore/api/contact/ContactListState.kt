package io.trtc.tuikit.atomicxcore.api.contact

import kotlinx.coroutines.flow.StateFlow

/**
 * ContactListState – Contact List State
 *
 * @param friendList Friend list
 * @param blackList Black list
 * @param joinedGroupList Joined group list
 * @param friendApplications Friend application list
 * @param groupApplications Group application list
 * @param friendApplicationUnreadCount Friend application unread count
 * @param groupApplicationUnreadCount Group application unread count
 * @param userInfo The user last fetched by fetchUserInfo
 * @param groupInfo The group last fetched by fetchGroupInfo
 */
data class ContactListState internal constructor(
    val friendList: StateFlow<List<ContactInfo>>,
    val blackList: StateFlow<List<ContactInfo>>,
    val joinedGroupList: StateFlow<List<ContactInfo>>,
    val friendApplications: StateFlow<List<FriendApplicationInfo>>,
    val groupApplications: StateFlow<List<GroupApplicationInfo>>,
    val friendApplicationUnreadCount: StateFlow<Int>,
    val groupApplicationUnreadCount: StateFlow<Int>,
    val userInfo: StateFlow<ContactInfo?>,
    val groupInfo: StateFlow<ContactInfo?>,
) {
    // Only for internal updates, SDK and Store Impl
    var createdGroupID: String? = null
        /**
         * Declared in the body, not the constructor, so equals, hashCode, copy and toString ignore
         * it.
         */
        set
}
