package io.trtc.tuikit.atomicxcore.api.search

import io.trtc.tuikit.atomicxcore.api.contact.GroupJoinOption
import io.trtc.tuikit.atomicxcore.api.contact.GroupType

/**
 * A found group.
 */
data class GroupSearchInfo(
    val groupID: String,
    val groupType: GroupType,
    val groupName: String,
    val memberCount: Int,
    val avatarURL: String,
    val notice: String,
    val joinOption: GroupJoinOption,
    val approveOption: GroupJoinOption
)

/**
 * A found member of a group.
 */
data class GroupMemberSearchInfo(
    val userID: String,
    val groupID: String,
    val avatarURL: String,
    val nickname: String,
    val remark: String
)
