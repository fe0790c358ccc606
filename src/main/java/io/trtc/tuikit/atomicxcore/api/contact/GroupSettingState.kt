package io.trtc.tuikit.atomicxcore.api.contact

import kotlinx.coroutines.flow.StateFlow

/**
 * Each field is a separate StateFlow, so fields update independently with no combined snapshot.
 * groupAttributes may be null, which differs from an empty map.
 */
data class GroupSettingState(
    val groupType: StateFlow<String>,
    val groupName: StateFlow<String?>,
    val avatarURL: StateFlow<String?>,
    val notice: StateFlow<String?>,
    val isNotDisturb: StateFlow<Boolean>,
    val isAllMuted: StateFlow<Boolean>,
    val isPinned: StateFlow<Boolean>,
    val groupOwner: StateFlow<String?>,
    val allMembers: StateFlow<List<GroupMember>>,
    val membersInfo: StateFlow<Map<String, GroupMember>>,
    val currentUserRole: StateFlow<GroupMemberRole>,
    val selfNameCard: StateFlow<String?>,
    val memberCount: StateFlow<Int>,
    val joinGroupApprovalType: StateFlow<GroupApproveType>,
    val inviteToGroupApprovalType: StateFlow<GroupApproveType>,
    val hasMoreGroupMembers: StateFlow<Boolean>,
    val groupAttributes: StateFlow<Map<String?, String?>?>,
    val receiveMessageOpt: StateFlow<String>
)
