/*
 * Implements the contact list store on top of the IM SDK. Each operation passes its request to the
 * SDK's friendship manager, group manager or main manager, together with a callback object. Most
 * of these callbacks are given this store, so SDK results are written into the MutableStateFlow
 * fields. contactListState exposes those same flows as read-only, so observers see every write
 * made through the fields. Friend, group and event listeners are built with this store and
 * registered once, when the store is constructed.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMFriendAddApplication
import com.tencent.imsdk.v2.V2TIMFriendApplication
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.ContactListState
import io.trtc.tuikit.atomicxcore.api.contact.ContactListStore
import io.trtc.tuikit.atomicxcore.api.contact.ContactType
import io.trtc.tuikit.atomicxcore.api.contact.FriendApplicationInfo
import io.trtc.tuikit.atomicxcore.api.contact.FriendApplicationType
import io.trtc.tuikit.atomicxcore.api.contact.GroupApplicationInfo
import io.trtc.tuikit.atomicxcore.impl.common.EventRegistry
import io.trtc.tuikit.atomicxcore.impl.common.FriendListenerAdapter
import io.trtc.tuikit.atomicxcore.impl.common.GroupListenerAdapter
import io.trtc.tuikit.atomicxcore.impl.common.NoOpCallback

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.json.JSONObject

class ContactStoreImpl : ContactListStore() {

    override fun acceptFriendApplication(info: FriendApplicationInfo, handler: CompletionHandler?) {
        // The agree-and-add response type is used rather than a plain agree. The callback is given
        // this store and the original info.
        V2TIMManager.getFriendshipManager().acceptFriendApplication(
            info.application,
            V2TIMFriendApplication.V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD,
            AcceptFriendCallback(this, handler, info)
        )
    }

    override fun acceptGroupApplication(info: GroupApplicationInfo, handler: CompletionHandler?) {
        // The applicant's own request message is passed as the text that goes with the acceptance.
        V2TIMManager.getGroupManager().acceptGroupApplication(
            info.imApplication,
            info.requestMsg,
            AcceptGroupApplicationCallback(this, handler, info)
        )
    }

    override fun addFriend(userID: String, remark: String?, addWording: String?, handler: CompletionHandler?) {
        // Every request sent from here carries the fixed source "Android" and asks for a two-way
        // friendship, whatever the caller passes.
        val friendAddApplication = V2TIMFriendAddApplication(userID).apply {
            this.addWording = addWording
            this.addSource = "Android"
            friendRemark = remark
            addType = V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH
        }

        // AddFriendCallback gets only the handler and not the store, so this call changes no flow
        // here.
        V2TIMManager.getFriendshipManager().addFriend(friendAddApplication, AddFriendCallback(handler))
    }

    override fun clearFriendApplicationUnreadCount(handler: CompletionHandler?) {
        V2TIMManager.getFriendshipManager().setFriendApplicationRead(
            ClearFriendApplicationCallback(this, handler)
        )
    }

    override fun clearGroupApplicationUnreadCount(handler: CompletionHandler?) {
        V2TIMManager.getGroupManager().setGroupApplicationRead(
            ClearGroupApplicationCallback(this, handler)
        )
    }

    override fun createGroup(
        groupType: String,
        groupName: String,
        groupID: String?,
        faceUrl: String?,
        inviteUserIDs: List<io.trtc.tuikit.atomicxcore.api.contact.ContactInfo>?,
        handler: CompletionHandler?,
    ) {
        val groupInfo = V2TIMGroupInfo().apply {
            this.groupType = groupType
            this.groupName = groupName
            this.groupID = groupID
            this.faceUrl = faceUrl
        }

        // A null invite list gives a null member list, and an empty list gives an empty one. Each
        // invitee's contactID becomes the member userID, with the ordinary member role.
        val memberList = inviteUserIDs?.map { contact ->
            V2TIMCreateGroupMemberInfo().apply {
                this.userID = contact.contactID
                this.role = V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER
            }
        }

        V2TIMManager.getGroupManager().createGroup(groupInfo, memberList, CreateGroupCallback(this, handler))
    }

    override fun fetchBlackList(handler: CompletionHandler?) {
        V2TIMManager.getFriendshipManager().getBlackList(
            BlacklistCallback(this, handler)
        )
    }

    override fun fetchFriendApplicationList(handler: CompletionHandler?) {
        V2TIMManager.getFriendshipManager().getFriendApplicationList(
            FriendApplicationListCallback(this, handler)
        )
    }

    override fun fetchFriendList(handler: CompletionHandler?) {
        // Report usage of the contact list component
        val params = JSONObject().apply {
            put("UIComponentType", 1007L)
        }
        // The usage report is sent on every fetchFriendList call and its result is discarded by
        // NoOpCallback. Because of that, the report does not hold back or block the friend list
        // request that follows.
        V2TIMManager.getInstance().callExperimentalAPI(
            "reportTUIFeatureUsage", params.toString(), NoOpCallback()
        )
        V2TIMManager.getFriendshipManager().getFriendList(FriendListCallback(this, handler))
    }

    override fun fetchGroupApplicationList(handler: CompletionHandler?) {
        V2TIMManager.getGroupManager().getGroupApplicationList(
            GroupApplicationListCallback(this, handler)
        )
    }

    override fun fetchGroupInfo(groupID: String, handler: CompletionHandler?) {
        // Clearing first keeps a previously fetched group from showing while the query runs, so
        // observers see null during the request. The groupID goes to the callback along with the
        // store.
        groupInfo.value = null
        V2TIMManager.getGroupManager().getGroupsInfo(
            listOf(groupID),
            GroupInfoCallback(this, handler, groupID)
        )
    }

    override fun fetchJoinedGroupList(handler: CompletionHandler?) {
        V2TIMManager.getGroupManager().getJoinedGroupList(GroupListCallback(this, handler))
    }

    override fun fetchUserInfo(userID: String, handler: CompletionHandler?) {
        // Same pattern as fetchGroupInfo: any earlier user is cleared, so observers see null while
        // the lookup is pending.
        userInfo.value = null
        V2TIMManager.getInstance().getUsersInfo(
            listOf(userID),
            UserInfoCallback(this, handler, userID)
        )
    }

    override fun joinGroup(groupID: String, message: String?, handler: CompletionHandler?) {
        // JoinGroupCallback gets only the handler, so joinedGroupList is not changed by this call.
        V2TIMManager.getInstance().joinGroup(groupID, message, JoinGroupCallback(handler))
    }

    override fun refuseFriendApplication(info: FriendApplicationInfo, handler: CompletionHandler?) {
        // On success, RefuseFriendApplicationCallback removes every entry with this applicationID
        // from friendApplications and then notifies the handler.
        V2TIMManager.getFriendshipManager().refuseFriendApplication(
            info.application,
            RefuseFriendApplicationCallback(this, handler, info)
        )
    }

    override fun refuseGroupApplication(info: GroupApplicationInfo, handler: CompletionHandler?) {
        // On success, the matching application stays in groupApplications but is marked as refused
        // by myself, but only if it was still unhandled.
        V2TIMManager.getGroupManager().refuseGroupApplication(
            info.imApplication,
            info.requestMsg,
            RefuseGroupApplicationCallback(this, handler, info)
        )
    }

    companion object {
        /**
         * Picks the title in this order: a non-empty remark, then a non-empty nickname, then the
         * userID. For example, remark "" with nickname "Ann" gives "Ann", and both empty give the
         * userID. A null userID becomes an empty contactID. userProfile is read without a null
         * check, so it must be present.
         */
        @JvmStatic
        fun fromFriendInfo(info: V2TIMFriendInfo): io.trtc.tuikit.atomicxcore.api.contact.ContactInfo {
            return io.trtc.tuikit.atomicxcore.api.contact.ContactInfo(
                contactID = info.userID ?: "",
                type = ContactType.USER,
                avatarURL = info.userProfile.faceUrl,
                title = info.friendRemark?.takeIf { it.isNotEmpty() }
                    ?: info.userProfile.nickName?.takeIf { it.isNotEmpty() }
                    ?: info.userID
            )
        }

        /**
         * Copies the group fields straight across with no fallback, so an empty or null groupName
         * stays as the title.
         */
        @JvmStatic
        fun fromGroupInfo(info: V2TIMGroupInfo): io.trtc.tuikit.atomicxcore.api.contact.ContactInfo {
            return io.trtc.tuikit.atomicxcore.api.contact.ContactInfo(
                contactID = info.groupID,
                type = ContactType.GROUP,
                avatarURL = info.faceUrl,
                title = info.groupName
            )
        }

        /**
         * Keeps only applications whose type is COME_IN and maps them in their original order. For
         * example, one incoming and one sent application give a one-item list. The title is a
         * non-empty nickname, otherwise the userID. A null userID gives an empty applicationID.
         */
        @JvmStatic
        fun convertFriendApplications(
            store: ContactStoreImpl,
            applications: List<V2TIMFriendApplication>
        ): List<FriendApplicationInfo> {
            return applications
                .filter { it.type == V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN }
                .map { application ->
                    FriendApplicationInfo(
                        application = application,
                        applicationID = application.userID ?: "",
                        avatarURL = application.faceUrl,
                        title = application.nickname?.takeIf { it.isNotEmpty() } ?: application.userID,
                        type = FriendApplicationType.parse(application.type),
                        addWording = application.addWording
                    )
                }
        }
    }

    /**
     * The lists start empty, so observers see an empty list, not null, before the first fetch.
     */
    @JvmField val friendList = MutableStateFlow<List<io.trtc.tuikit.atomicxcore.api.contact.ContactInfo>>(emptyList())
    @JvmField val blackList = MutableStateFlow<List<io.trtc.tuikit.atomicxcore.api.contact.ContactInfo>>(emptyList())
    @JvmField val joinedGroupList = MutableStateFlow<List<io.trtc.tuikit.atomicxcore.api.contact.ContactInfo>>(emptyList())

    @JvmField val friendApplications = MutableStateFlow<List<FriendApplicationInfo>>(emptyList())
    @JvmField val groupApplications = MutableStateFlow<List<GroupApplicationInfo>>(emptyList())

    /**
     * Both unread counters start at zero.
     */
    @JvmField val friendApplicationUnreadCount = MutableStateFlow(0)
    @JvmField val groupApplicationUnreadCount = MutableStateFlow(0)

    /**
     * These hold the result of the most recent single lookup and are reset to null each time a new
     * lookup starts.
     */
    @JvmField val userInfo = MutableStateFlow<io.trtc.tuikit.atomicxcore.api.contact.ContactInfo?>(null)
    @JvmField val groupInfo = MutableStateFlow<io.trtc.tuikit.atomicxcore.api.contact.ContactInfo?>(null)

    /**
     * The SDK adapters registered in init wrap the instances held here when the store is built.
     * Assigning a new listener to one of these vars later does not change what the SDK or
     * EventRegistry already hold.
     */
    @Volatile
    var friendListener: ContactFriendshipListener = ContactFriendshipListener(this)

    @Volatile
    var groupListener: ContactGroupListener = ContactGroupListener(this)

    @Volatile
    var groupApplicationUnreadListener: ContactEventListener = ContactEventListener(this)

    /**
     * Kotlin runs property initializers and init blocks in source order. Keeping this block below
     * the listener fields means it registers instances that already exist. It runs before
     * contactListState is assigned.
     */
    init {
        V2TIMManager.getFriendshipManager().addFriendListener(FriendListenerAdapter(friendListener))
        V2TIMManager.getInstance().addGroupListener(GroupListenerAdapter(groupListener))
        // The listener is registered under this exact event name, so the same string must be used
        // wherever that event is sent.
        EventRegistry.register("groupApplicationUnreadCountCleared", groupApplicationUnreadListener)
    }

    /**
     * Each entry is a read-only view of the matching mutable field, so a callback that writes a
     * field is seen here without any copying.
     */
    override val contactListState: ContactListState = ContactListState(
        friendList = friendList.asStateFlow(),
        blackList = blackList.asStateFlow(),
        joinedGroupList = joinedGroupList.asStateFlow(),
        friendApplications = friendApplications.asStateFlow(),
        groupApplications = groupApplications.asStateFlow(),
        friendApplicationUnreadCount = friendApplicationUnreadCount.asStateFlow(),
        groupApplicationUnreadCount = groupApplicationUnreadCount.asStateFlow(),
        userInfo = userInfo.asStateFlow(),
        groupInfo = groupInfo.asStateFlow()
    )
}
