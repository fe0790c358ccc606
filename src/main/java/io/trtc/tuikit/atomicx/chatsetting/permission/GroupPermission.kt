package io.trtc.tuikit.atomicx.chatsetting.permission

/** What a member may do to a group, by the group's type and the member's role (chatsetting.ui.canPerformAction). */
enum class GroupPermission {
    /** The 群管理 page: all muted. */
    SET_GROUP_MANAGEMENT,

    /** How one joins or is invited (主动加群方式, 邀请进群方式). */
    SET_JOIN_OPTION,
}
