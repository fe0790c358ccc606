/*
 * Holds one group's settings, its member lists and the current user's place in it as state flows,
 * and fills them from the IM SDK's group, conversation and message managers. Each public operation
 * launches a coroutine on a main-thread scope and awaits a suspend helper that turns one SDK
 * callback into a result or an ApiError. It then reports to the CompletionHandler, or hands the
 * work to a separate action class that receives this instance. The constructor registers group,
 * conversation and friend listeners and an event subscription, each of which holds this instance.
 * Observers read everything through groupSettingState, which offers read-only views of the mutable
 * flows.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.GroupJoinOption
import io.trtc.tuikit.atomicxcore.api.contact.GroupMember
import io.trtc.tuikit.atomicxcore.api.contact.GroupMemberRole
import io.trtc.tuikit.atomicxcore.api.contact.GroupSettingState
import io.trtc.tuikit.atomicxcore.api.contact.GroupSettingStore
import io.trtc.tuikit.atomicxcore.api.contact.GroupType
import io.trtc.tuikit.atomicxcore.api.contact.ReceiveMessageOpt
import io.trtc.tuikit.atomicxcore.impl.common.ApiError
import io.trtc.tuikit.atomicxcore.impl.common.CommonEventListener
import io.trtc.tuikit.atomicxcore.impl.common.ConversationListenerAdapter
import io.trtc.tuikit.atomicxcore.impl.common.EventRegistry
import io.trtc.tuikit.atomicxcore.impl.common.FriendListenerAdapter
import io.trtc.tuikit.atomicxcore.impl.common.GroupListenerAdapter
import io.trtc.tuikit.atomicxcore.impl.common.NoOpCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject

/**
 * Every SDK call in the class targets this groupID, so one instance serves exactly one group; the
 * same ID is also handed to GroupSettingStore.
 */
class GroupSettingImpl(override val groupID: String) : GroupSettingStore(groupID) {

    /**
     * Every public operation launches here, so code that runs after each await, including most
     * StateFlow writes, runs on the main thread; SDK callbacks only resume the waiting
     * continuation.
     */
    val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Observers see these defaults (WORK, empty strings, false, FORBID, MEMBER, zero) until a
     * group-info fetch succeeds and overwrites them in one pass.
     */
    val groupType = MutableStateFlow(GroupType.WORK)
    @JvmField val groupName = MutableStateFlow("")
    @JvmField val groupNotice = MutableStateFlow("")
    @JvmField val faceUrl = MutableStateFlow("")
    
    /**
     * Two paths write this flow: launchGroupInfoFetch, which derives it from recvOpt, and
     * onConversationMutedChanged, which uses event payloads. Whichever runs later decides the
     * value.
     */
    @JvmField val conversationMuted = MutableStateFlow(false)
    
    val muteAllEnabled = MutableStateFlow(false)
    val selfMuted = MutableStateFlow(false)
    /**
     * Stays null until fetchSelfMemberInfo finds the logged-in user's record; a failed or empty
     * lookup keeps the previous value.
     */
    val selfMemberInfo = MutableStateFlow<GroupMember?>(null)

    val memberList = MutableStateFlow<List<GroupMember>>(emptyList())
    val selfRole = MutableStateFlow(GroupMemberRole.MEMBER)
    val ownerID = MutableStateFlow<String?>(null)
    /**
     * Copied from the fetched group info rather than counted from memberList, so it does not
     * depend on how many member pages have been loaded.
     */
    val memberCount = MutableStateFlow(0)

    val inviteOption = MutableStateFlow(GroupJoinOption.FORBID)
    val joinOption = MutableStateFlow(GroupJoinOption.FORBID)
    val searchable = MutableStateFlow(false)
    @JvmField val applicantList = MutableStateFlow<Map<String, Any>>(emptyMap())

    /**
     * Changes only inside setReceiveOpt's success callback, after the SDK accepts the new option.
     */
    @JvmField val receiveMessageOpt = MutableStateFlow(ReceiveMessageOpt.RECEIVE)

    @JvmField val adminList = MutableStateFlow<List<GroupMember>>(emptyList())
    /**
     * Paging cursor for getGroupMemberList. fetchMemberList overwrites it with each result's
     * nextSeq whatever role filter was used, so a later call that passes it continues from the
     * page after the last one read.
     */
    var lastSyncTime: Long = 0

    var roleFilter: GroupMemberRole = GroupMemberRole.ALL
    /**
     * The last full V2TIMGroupInfo from launchGroupInfoFetch, kept beside the flows that copy
     * fields out of it; it stays null until the first fetch that returns a group.
     */
    @JvmField var groupInfo: V2TIMGroupInfo? = null

    /**
     * Each argument is an asStateFlow view of the matching mutable flow, so outside code can
     * observe the values but cannot assign them through this state object.
     */
    override val groupSettingState: GroupSettingState = GroupSettingState(
        groupType.asStateFlow(),
        groupName.asStateFlow(),
        groupNotice.asStateFlow(),
        faceUrl.asStateFlow(),
        conversationMuted.asStateFlow(),
        muteAllEnabled.asStateFlow(),
        selfMuted.asStateFlow(),
        selfMemberInfo.asStateFlow(),
        memberList.asStateFlow(),
        adminList.asStateFlow(),
        selfRole.asStateFlow(),
        ownerID.asStateFlow(),
        memberCount.asStateFlow(),
        inviteOption.asStateFlow(),
        joinOption.asStateFlow(),
        searchable.asStateFlow(),
        applicantList.asStateFlow(),
        receiveMessageOpt.asStateFlow()
    )

    @Volatile
    var conversationListener = GroupConversationListener(this)

    @Volatile
    var conversationMuteHandler: CommonEventListener = CommonEventListener { _, data -> onConversationMutedChanged(data) }

    @Volatile
    var groupListener = GroupMemberChangeListener(this)

    @Volatile
    var friendListener = GroupMemberFriendInfoListener(this)

    /**
     * Registration happens as soon as the object is built. Each handler is wrapped in an SDK-side
     * adapter, and the mute handler is subscribed to EventRegistry under the name
     * onConversationMutedChanged.
     */
    init {
        V2TIMManager.getInstance().addGroupListener(GroupListenerAdapter(groupListener))
        V2TIMManager.getConversationManager().addConversationListener(ConversationListenerAdapter(conversationListener))
        V2TIMManager.getFriendshipManager().addFriendListener(FriendListenerAdapter(friendListener))
        EventRegistry.subscribe("onConversationMutedChanged", conversationMuteHandler)
    }

    override fun fetchGroupInfo(completion: CompletionHandler?) {
        // Reports usage of the group setting component to the IM SDK
        val extraInfo = JSONObject()
        extraInfo.put("UIComponentType", 1008L)
        // The report is fire-and-forget: its callback is not awaited, and the fetch below starts
        // at once, so the report's outcome never reaches the completion.
        V2TIMManager.getInstance().callExperimentalAPI(
            "reportTUIFeatureUsage",
            extraInfo.toString(),
            NoOpCallback()
        )
        // The completion is answered by launchGroupInfoFetch once the info and admin list have
        // loaded or failed.
        launchGroupInfoFetch(completion)
    }

    override fun fetchGroupMemberList(role: GroupMemberRole, completion: CompletionHandler?) {
        // LoadGroupMembersCoroutine gets this instance, the role and the completion, and answers
        // the completion itself; this method adds no error handling of its own.
        scope.launch {
            LoadGroupMembersCoroutine(this@GroupSettingImpl, role, completion).execute()
        }
    }

    override fun fetchMoreGroupMemberList(completion: CompletionHandler?) {
        // Receives no role argument, only this instance and the completion.
        scope.launch {
            LoadNextGroupMembersAction(this@GroupSettingImpl, completion).execute()
        }
    }

    override fun setGroupInviteOption(option: GroupJoinOption, completion: CompletionHandler?) {
        scope.launch {
            // This is the shape most setters share: await a suspend helper, then call onSuccess.
            // Only ApiError becomes onFailure, with a null message sent as "". Cancellation or any
            // other exception escapes the catch, and the completion then gets no call.
            try {
                setInviteOption(option)
                completion?.onSuccess()
            } catch (e: ApiError) {
                completion?.onFailure(e.code, e.message ?: "")
            }
        }
    }

    override fun addGroupMember(userIDList: List<String>, completion: CompletionHandler?) {
        scope.launch {
            AddContactsCoroutine(this@GroupSettingImpl, userIDList, completion).execute()
        }
    }

    override fun fetchGroupMembersInfo(userIDList: List<String>, completion: CompletionHandler?) {
        scope.launch {
            try {
                // An empty userIDList fails at once with ApiError 6017, and the SDK is never
                // called.
                fetchMembersInfo(userIDList)
                completion?.onSuccess()
            } catch (e: ApiError) {
                completion?.onFailure(e.code, e.message ?: "")
            }
        }
    }

    override fun deleteGroupMember(groupMembers: List<GroupMember>, completion: CompletionHandler?) {
        scope.launch {
            RemoveContactsCoroutine(this@GroupSettingImpl, groupMembers, completion).execute()
        }
    }

    override fun fetchSelfMemberInfo(completion: CompletionHandler?) {
        scope.launch {
            try {
                // Asks for exactly one ID, the logged-in user's, and resumes with the first
                // returned record, or null when the list is null or empty.
                val selfInfo = suspendCancellableCoroutine<V2TIMGroupMemberFullInfo?> { continuation ->
                    V2TIMManager.getGroupManager().getGroupMembersInfo(
                        groupID, listOf(getLoginUserID()),
                        object : V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> {
                            override fun onSuccess(memberInfoList: List<V2TIMGroupMemberFullInfo>?) {
                                continuation.resume(memberInfoList?.firstOrNull())
                            }

                            override fun onError(code: Int, desc: String?) {
                                continuation.resumeWithException(ApiError(code, desc ?: ""))
                            }
                        }
                    )
                }
                // A missing record still leads to onSuccess, with selfMemberInfo left as it was.
                if (selfInfo != null) {
                    selfMemberInfo.value = toGroupMember(selfInfo)
                }
                completion?.onSuccess()
            } catch (e: ApiError) {
                completion?.onFailure(e.code, e.message ?: "")
            }
        }
    }

    override fun updateGroupProfile(groupName: String?, notice: String?, faceUrl: String?, completion: CompletionHandler?) {
        scope.launch {
            try {
                // Only non-null arguments are put into the request. For example, ("Team", null,
                // null) sets groupName alone, and notice and faceUrl stay unset on the object that
                // is sent.
                updateProfile(groupName, notice, faceUrl)
                completion?.onSuccess()
            } catch (e: ApiError) {
                completion?.onFailure(e.code, e.message ?: "")
            }
        }
    }

    override fun fetchGroupAttributes(keys: List<String>?, completion: CompletionHandler?) {
        scope.launch {
            try {
                // The keys list is forwarded unchanged, including null, to getGroupAttributes.
                refreshGroupAttributes(keys)
                completion?.onSuccess()
            } catch (e: ApiError) {
                completion?.onFailure(e.code, e.message ?: "")
            }
        }
    }

    override fun setGroupMemberRole(userID: String, role: GroupMemberRole, completion: CompletionHandler?) {
        scope.launch {
            try {
                setMemberRole(userID, role)
                completion?.onSuccess()
            } catch (e: ApiError) {
                completion?.onFailure(e.code, e.message ?: "")
            }
        }
    }

    override fun setGroupMemberMuteTime(userID: String, muteSeconds: Long, completion: CompletionHandler?) {
        scope.launch {
            try {
                setMemberMuteTime(userID, muteSeconds)
                completion?.onSuccess()
            } catch (e: ApiError) {
                completion?.onFailure(e.code, e.message ?: "")
            }
        }
    }

    override fun setMuteAllMembers(enabled: Boolean, completion: CompletionHandler?) {
        scope.launch {
            try {
                setMuteAll(enabled)
                completion?.onSuccess()
            } catch (e: ApiError) {
                completion?.onFailure(e.code, e.message ?: "")
            }
        }
    }

    override fun setReceiveMessageOpt(opt: ReceiveMessageOpt, completion: CompletionHandler?) {
        scope.launch {
            try {
                setReceiveOpt(opt)
                completion?.onSuccess()
            } catch (e: ApiError) {
                completion?.onFailure(e.code, e.message ?: "")
            }
        }
    }

    override fun setSelfGroupNameCard(groupNameCard: String?, completion: CompletionHandler?) {
        scope.launch {
            // Unlike the other wrappers, there is no try here: updateSelfGroupNicknameJob receives
            // the completion and answers it. A null card is sent as "".
            updateSelfGroupNicknameJob(this@GroupSettingImpl, groupNameCard ?: "", completion)
        }
    }

    override fun changeGroupOwner(newOwnerID: String, completion: CompletionHandler?) {
        scope.launch {
            try {
                transferOwner(newOwnerID)
                completion?.onSuccess()
            } catch (e: ApiError) {
                completion?.onFailure(e.code, e.message ?: "")
            }
        }
    }

    override fun quitGroup(completion: CompletionHandler?) {
        scope.launch {
            try {
                quitGroupAsync()
                completion?.onSuccess()
            } catch (e: ApiError) {
                completion?.onFailure(e.code, e.message ?: "")
            }
        }
    }

    override fun dismissGroup(completion: CompletionHandler?) {
        scope.launch {
            // DismissGroupCoroutine receives the completion and reports on its own.
            DismissGroupCoroutine(this@GroupSettingImpl, completion).execute()
        }
    }

    override fun setGroupJoinOption(option: GroupJoinOption, completion: CompletionHandler?) {
        scope.launch {
            try {
                setJoinOption(option)
                completion?.onSuccess()
            } catch (e: ApiError) {
                completion?.onFailure(e.code, e.message ?: "")
            }
        }
    }

    /**
     * Falls back to "" when the SDK has no logged-in user, so calls built on it would then send an
     * empty user ID.
     */
    fun getLoginUserID(): String = V2TIMManager.getInstance().loginUser ?: ""

    /**
     * Runs the same fetch as fetchGroupInfo, but without the usage report and without a
     * completion, for callers that only want the flows refreshed.
     */
    fun refreshGroupInfo() {
        launchGroupInfoFetch(null)
    }

    private fun launchGroupInfoFetch(completion: CompletionHandler?) {
        scope.launch {
            try {
                val info = loadGroupInfo()
                // A null info, meaning an empty or null result list, leaves every flow untouched
                // yet still reports success.
                if (info != null) {
                    groupInfo = info
                    groupName.value = info.groupName ?: ""
                    groupNotice.value = info.notification ?: ""
                    faceUrl.value = info.faceUrl ?: ""
                    ownerID.value = info.owner
                    memberCount.value = info.memberCount
                    // The group as the user sees it carries the user's own role.
                    selfRole.value = GroupMemberRole.parse(info.role)
                    // The type and how one joins (groupAddOpt) or is invited (groupApproveOpt), as the setters write them.
                    groupType.value = GroupType.parse(info.groupType)
                    joinOption.value = GroupJoinOption.parse(info.groupAddOpt)
                    inviteOption.value = GroupJoinOption.parse(info.groupApproveOpt)
                    muteAllEnabled.value = info.isAllMuted
                    // Only a recvOpt equal to 2 counts as muted; any other value sets
                    // conversationMuted to false.
                    conversationMuted.value = info.recvOpt == 2
                    // This call is awaited inside the same try. If the admin list fails, onFailure
                    // is sent even though the fields above were already updated.
                    loadAdminList()
                }
                completion?.onSuccess()
            } catch (e: ApiError) {
                completion?.onFailure(e.code, e.message ?: "")
            }
        }
    }

    /**
     * Requests a one-element list and resumes with the first result's groupInfo, or null when that
     * list is null or empty.
     */
    internal suspend fun loadGroupInfo(): V2TIMGroupInfo? = suspendCancellableCoroutine { continuation ->
        V2TIMManager.getGroupManager().getGroupsInfo(listOf(groupID), object : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
            override fun onSuccess(results: List<V2TIMGroupInfoResult>?) {
                continuation.resume(results?.firstOrNull()?.groupInfo)
            }

            override fun onError(code: Int, desc: String?) {
                continuation.resumeWithException(ApiError(code, desc ?: ""))
            }
        })
    }

    /** The group's admins, published as [adminList]. */
    internal suspend fun loadAdminList(): Unit = suspendCancellableCoroutine { continuation ->
        V2TIMManager.getGroupManager().getGroupMemberList(groupID, 2, 0, GroupMemberListCallback2(this, continuation))
    }

    /**
     * The per-user operation results are not inspected; success here means only that the SDK call
     * itself succeeded.
     */
    internal suspend fun inviteUsers(userIDList: List<String>): Unit = suspendCancellableCoroutine { continuation ->
        V2TIMManager.getGroupManager().inviteUserToGroup(groupID, userIDList, object : V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> {
            override fun onSuccess(p0: List<V2TIMGroupMemberOperationResult>?) {
                continuation.resume(Unit)
            }

            override fun onError(code: Int, desc: String?) {
                continuation.resumeWithException(ApiError(code, desc ?: ""))
            }
        })
    }

    /**
     * The SDK takes IDs, so each GroupMember is reduced to its userID before the call; the reason
     * passed is an empty string.
     */
    internal suspend fun kickMembers(members: List<GroupMember>): Unit = suspendCancellableCoroutine { continuation ->
        val userIDList = members.map { it.userID }
        V2TIMManager.getGroupManager().kickGroupMember(
            groupID, userIDList, "", 0,
            object : V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> {
                override fun onSuccess(p0: List<V2TIMGroupMemberOperationResult>?) {
                    continuation.resume(Unit)
                }

                override fun onError(code: Int, desc: String?) {
                    continuation.resumeWithException(ApiError(code, desc ?: ""))
                }
            }
        )
    }

    /**
     * Unlike the member operations, dismissing and quitting go through V2TIMManager's instance
     * rather than its group manager; desc is passed to ApiError as is.
     */
    internal suspend fun dismissGroupAsync(): Unit = suspendCancellableCoroutine { continuation ->
        V2TIMManager.getInstance().dismissGroup(groupID, object : V2TIMCallback {
            override fun onSuccess() { continuation.resume(Unit) }
            override fun onError(code: Int, desc: String) {
                continuation.resumeWithException(ApiError(code, desc))
            }
        })
    }

    internal suspend fun quitGroupAsync(): Unit = suspendCancellableCoroutine { continuation ->
        V2TIMManager.getInstance().quitGroup(groupID, object : V2TIMCallback {
            override fun onSuccess() { continuation.resume(Unit) }
            override fun onError(code: Int, desc: String) {
                continuation.resumeWithException(ApiError(code, desc))
            }
        })
    }

    internal suspend fun refreshGroupAttributes(keys: List<String>?): Unit = suspendCancellableCoroutine { continuation ->
        V2TIMManager.getGroupManager().getGroupAttributes(groupID, keys, MapResultCallback(this, continuation))
    }

    /**
     * Maps the role filter to the SDK flag: MEMBER 4, OWNER 1, ADMIN 2, ALL 0. The when has no
     * else, so a new enum constant will not compile until it is mapped here. For example,
     * fetchMemberList(ADMIN, 0) asks for flag 2 starting at seq 0.
     */
    internal suspend fun fetchMemberList(filter: GroupMemberRole, fetchSeq: Long): List<GroupMember> = suspendCancellableCoroutine { continuation ->
        val flag = when (filter) {
            GroupMemberRole.MEMBER -> 4
            GroupMemberRole.OWNER -> 1
            GroupMemberRole.ADMIN -> 2
            GroupMemberRole.ALL -> 0
        }
        V2TIMManager.getGroupManager().getGroupMemberList(
            groupID, flag, fetchSeq,
            object : V2TIMValueCallback<V2TIMGroupMemberInfoResult> {
                override fun onSuccess(result: V2TIMGroupMemberInfoResult) {
                    // The next page's cursor; 0 once the last page is read.
                    lastSyncTime = result.nextSeq
                    // The cursor is stored before resuming, so it is already updated when the
                    // caller continues. Each entry goes through toGroupMember.
                    continuation.resume(result.memberInfoList.map { toGroupMember(it) })
                }

                override fun onError(code: Int, desc: String) {
                    continuation.resumeWithException(ApiError(code, desc))
                }
            }
        )
    }

    /**
     * Only signals success or failure; ownerID and selfRole change on the next group-info fetch,
     * not here.
     */
    internal suspend fun transferOwner(newOwnerID: String): Unit = suspendCancellableCoroutine { continuation ->
        V2TIMManager.getGroupManager().transferGroupOwner(
            groupID,
            newOwnerID,
            object : V2TIMCallback {
                override fun onSuccess() {
                    continuation.resume(Unit)
                }

                override fun onError(code: Int, desc: String) {
                    continuation.resumeWithException(ApiError(code, desc))
                }
            }
        )
    }

    /**
     * The empty-list check resumes with an error and returns from the block, so no SDK request is
     * made without IDs.
     */
    internal suspend fun fetchMembersInfo(userIDList: List<String>): Unit = suspendCancellableCoroutine { continuation ->
        if (userIDList.isEmpty()) {
            continuation.resumeWithException(ApiError(6017, "userIDList is empty"))
            return@suspendCancellableCoroutine
        }
        V2TIMManager.getGroupManager().getGroupMembersInfo(
            groupID, userIDList,
            object : V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> {
                override fun onSuccess(memberInfoList: List<V2TIMGroupMemberFullInfo>?) {
                    continuation.resume(Unit)
                }

                override fun onError(code: Int, desc: String?) {
                    continuation.resumeWithException(ApiError(code, desc ?: ""))
                }
            }
        )
    }

    /**
     * Builds from the four base fields that every member info has. Role and muteUntil are copied
     * only when the SDK gives a V2TIMGroupMemberFullInfo; otherwise they keep GroupMember's
     * defaults.
     */
    fun toGroupMember(info: V2TIMGroupMemberInfo): GroupMember {
        val member = GroupMember(
            info.userID,
            info.nickName,
            info.faceUrl,
            info.nameCard
        )
        if (info is V2TIMGroupMemberFullInfo) {
            member.role = GroupMemberRole.parse(info.role)
            member.muteUntil = info.muteUntil
        }
        return member
    }

    /**
     * Sends a new V2TIMGroupInfo that carries only the ID and groupApproveOpt, the field
     * launchGroupInfoFetch reads back into inviteOption. That flow is not updated here, only on
     * the next group-info fetch.
     */
    internal suspend fun setInviteOption(inviteOption: GroupJoinOption): Unit = suspendCancellableCoroutine { continuation ->
        val groupInfo = V2TIMGroupInfo()
        groupInfo.groupID = groupID
        groupInfo.groupApproveOpt = inviteOption.value
        V2TIMManager.getGroupManager().setGroupInfo(groupInfo, object : V2TIMCallback {
            override fun onSuccess() {
                continuation.resume(Unit)
            }

            override fun onError(code: Int, desc: String) {
                continuation.resumeWithException(ApiError(code, desc))
            }
        })
    }

    /**
     * Same shape as setInviteOption, but writes groupAddOpt, which the info fetch reads back into
     * joinOption.
     */
    internal suspend fun setJoinOption(joinOption: GroupJoinOption): Unit = suspendCancellableCoroutine { continuation ->
        val groupInfo = V2TIMGroupInfo()
        groupInfo.groupID = groupID
        groupInfo.groupAddOpt = joinOption.value
        V2TIMManager.getGroupManager().setGroupInfo(groupInfo, object : V2TIMCallback {
            override fun onSuccess() {
                continuation.resume(Unit)
            }

            override fun onError(code: Int, desc: String) {
                continuation.resumeWithException(ApiError(code, desc))
            }
        })
    }

    /**
     * muteSeconds is narrowed with toInt to fit the SDK's Int parameter. No flow is updated here.
     */
    internal suspend fun setMemberMuteTime(userID: String, muteSeconds: Long): Unit = suspendCancellableCoroutine { continuation ->
        V2TIMManager.getGroupManager().muteGroupMember(
            groupID, userID, muteSeconds.toInt(),
            object : V2TIMCallback {
                override fun onSuccess() {
                    continuation.resume(Unit)
                }

                override fun onError(code: Int, desc: String) {
                    continuation.resumeWithException(ApiError(code, desc))
                }
            }
        )
    }

    /**
     * The SDK receives role.value; memberList and adminList are not changed by this call.
     */
    internal suspend fun setMemberRole(userID: String, role: GroupMemberRole): Unit = suspendCancellableCoroutine { continuation ->
        V2TIMManager.getGroupManager().setGroupMemberRole(
            groupID,
            userID,
            role.value,
            object : V2TIMCallback {
                override fun onSuccess() {
                    continuation.resume(Unit)
                }

                override fun onError(code: Int, desc: String) {
                    continuation.resumeWithException(ApiError(code, desc))
                }
            }
        )
    }

    /**
     * muteAllEnabled is not set here; it is refreshed from isAllMuted on the next group-info
     * fetch.
     */
    internal suspend fun setMuteAll(enabled: Boolean): Unit = suspendCancellableCoroutine { continuation ->
        V2TIMManager.getGroupManager().muteAllGroupMembers(groupID, enabled, object : V2TIMCallback {
            override fun onSuccess() {
                continuation.resume(Unit)
            }

            override fun onError(code: Int, desc: String) {
                continuation.resumeWithException(ApiError(code, desc))
            }
        })
    }

    internal suspend fun setReceiveOpt(receiveOpt: ReceiveMessageOpt): Unit = suspendCancellableCoroutine { continuation ->
        V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(groupID, receiveOpt.value, object : V2TIMCallback {
            override fun onSuccess() {
                // Written before resume, so code awaiting setReceiveOpt already sees the new
                // value.
                receiveMessageOpt.value = receiveOpt
                continuation.resume(Unit)
            }

            override fun onError(code: Int, desc: String) {
                continuation.resumeWithException(ApiError(code, desc))
            }
        })
    }

    /**
     * Sends a full-info object that carries only the logged-in user's ID and the given name card,
     * which may be null.
     */
    internal suspend fun setSelfNameCard(nameCard: String?): Unit = suspendCancellableCoroutine { continuation ->
        val memberInfo = V2TIMGroupMemberFullInfo()
        memberInfo.userID = getLoginUserID()
        memberInfo.nameCard = nameCard
        V2TIMManager.getGroupManager().setGroupMemberInfo(groupID, memberInfo, object : V2TIMCallback {
            override fun onSuccess() {
                continuation.resume(Unit)
            }

            override fun onError(code: Int, desc: String) {
                continuation.resumeWithException(ApiError(code, desc))
            }
        })
    }

    internal suspend fun updateProfile(groupName: String?, notice: String?, faceUrl: String?): Unit = suspendCancellableCoroutine { continuation ->
        val groupInfo = V2TIMGroupInfo()
        groupInfo.groupID = groupID
        if (groupName != null) {
            groupInfo.groupName = groupName
        }
        if (notice != null) {
            groupInfo.notification = notice
        }
        if (faceUrl != null) {
            groupInfo.faceUrl = faceUrl
        }
        // GroupInfoUpdateCallback gets the sent object, each original argument and the
        // continuation, so it is the one that resumes or fails the caller.
        V2TIMManager.getGroupManager().setGroupInfo(groupInfo, GroupInfoUpdateCallback(groupName, this, groupInfo, notice, faceUrl, continuation))
    }

    /**
     * Returns without effect unless the payload is a map with a String conversationID and a
     * Boolean mute.
     */
    private fun onConversationMutedChanged(data: Any) {
        val map = data as? Map<*, *> ?: return
        val conversationID = map["conversationID"] as? String ?: return
        val isMuted = map["mute"] as? Boolean ?: return
        // Only an event for "group_" plus this groupID applies. For groupID "abc", only
        // "group_abc" changes conversationMuted, and events for other conversations are ignored.
        if (conversationID == "group_$groupID") {
            conversationMuted.value = isMuted
        }
    }
}
