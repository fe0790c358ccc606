package io.trtc.tuikit.atomicxcore.api.contact

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.contact.ContactStoreImpl

/**
 * ContactListStore – Contact List
 *
 */
abstract class ContactListStore {

    // MARK: - Property
    /**
     * Current data state of the contact list
     *
     * @return current data state of the contact list
     */
    abstract val contactListState: ContactListState

    // MARK: - Friend
    /**
     * Fetch friend list
     *
     * @param callback completion callback
     */
    abstract fun fetchFriendList(callback: CompletionHandler? = null)

    /**
     * Add friend
     *
     * @param userID user ID
     * @param remark remark
     * @param addWording add friend request text
     * @param callback completion callback
     */
    abstract fun addFriend(userID: String, remark: String?, addWording: String?, callback: CompletionHandler? = null)

    /**
     * Fetch friend application list
     *
     * @param callback completion callback
     */
    abstract fun fetchFriendApplicationList(callback: CompletionHandler? = null)

    /**
     * Accept friend application
     *
     * @param info application info
     * @param callback completion callback
     */
    abstract fun acceptFriendApplication(info: FriendApplicationInfo, callback: CompletionHandler? = null)

    /**
     * Refuse friend application
     *
     * @param info application info
     * @param callback completion callback
     */
    abstract fun refuseFriendApplication(info: FriendApplicationInfo, callback: CompletionHandler? = null)

    /**
     * Clear friend application unread count
     *
     * @param callback completion callback
     */
    abstract fun clearFriendApplicationUnreadCount(callback: CompletionHandler? = null)

    // MARK: - Group
    /**
     * Fetch joined group list
     *
     * @param callback completion callback
     */
    abstract fun fetchJoinedGroupList(callback: CompletionHandler? = null)

    /**
     * Create group
     *
     * @param groupType group type
     * @param groupName group name
     * @param groupID group ID (optional)
     * @param notice group notice (optional)
     * @param memberList group member list (optional)
     * @param callback completion callback
     */
    abstract fun createGroup(
        groupType: String,
        groupName: String,
        groupID: String? = null,
        notice: String? = null,
        memberList: List<ContactInfo>? = null,
        callback: CompletionHandler? = null
    )

    /**
     * Join group
     *
     * @param groupID group ID
     * @param message request text
     * @param callback completion callback
     */
    abstract fun joinGroup(groupID: String, message: String?, callback: CompletionHandler? = null)

    /**
     * Fetch group application list
     *
     * @param callback completion callback
     */
    abstract fun fetchGroupApplicationList(callback: CompletionHandler? = null)

    /**
     * Accept group application
     *
     * @param info application info
     * @param callback completion callback
     */
    abstract fun acceptGroupApplication(info: GroupApplicationInfo, callback: CompletionHandler? = null)

    /**
     * Refuse group application
     *
     * @param info application info
     * @param callback completion callback
     */
    abstract fun refuseGroupApplication(info: GroupApplicationInfo, callback: CompletionHandler? = null)

    /**
     * Clear group application unread count
     *
     * @param callback completion callback
     */
    abstract fun clearGroupApplicationUnreadCount(callback: CompletionHandler? = null)

    // MARK: - Other
    /**
     * Fetch group info
     *
     * @param groupID group ID
     * @param callback completion callback
     */
    abstract fun fetchGroupInfo(groupID: String, callback: CompletionHandler? = null)

    /**
     * Fetch user info
     *
     * @param userID user ID
     * @param callback completion callback
     */
    abstract fun fetchUserInfo(userID: String, callback: CompletionHandler? = null)

    /**
     * Fetch black list
     *
     * @param callback completion callback
     */
    abstract fun fetchBlackList(callback: CompletionHandler? = null)

    companion object {
        /**
         * Create ContactListStore instance
         *
         * @return ContactListStore instance
         */
        @JvmStatic
        fun create(): ContactListStore {
            // Every call builds a new ContactStoreImpl, so two create() calls never return the
            // same object. Keep and reuse the returned store wherever the same ContactListState
            // should be observed.
            return ContactStoreImpl()
        }
    }
}
