package io.trtc.tuikit.atomicxcore.api.contact

import kotlinx.coroutines.flow.StateFlow

/**
 * Each field is a separate StateFlow, so fields update independently with no combined snapshot.
 */
data class GroupSettingState(
    val groupType: StateFlow<GroupType>,
    val groupName: StateFlow<String?>,
    val notice: StateFlow<String?>,
    val avatarURL: StateFlow<String?>,
    val isNotDisturb: StateFlow<Boolean>,
    val isAllMuted: StateFlow<Boolean>,
    val isSelfMuted: StateFlow<Boolean>,
    val selfMemberInfo: StateFlow<GroupMember?>,
    val allMembers: StateFlow<List<GroupMember>>,
    val adminMembers: StateFlow<List<GroupMember>>,
    val currentUserRole: StateFlow<GroupMemberRole>,
    val groupOwner: StateFlow<String?>,
    val memberCount: StateFlow<Int>,
    val inviteToGroupApprovalType: StateFlow<GroupJoinOption>,
    val joinGroupApprovalType: StateFlow<GroupJoinOption>,
    val isSearchable: StateFlow<Boolean>,
    val groupAttributes: StateFlow<Map<String, Any>>,
    val receiveMessageOpt: StateFlow<ReceiveMessageOpt>
)
