package io.trtc.tuikit.atomicx.chatsetting.ui

import io.trtc.tuikit.atomicxcore.api.contact.GroupMember

/*
 * The item keys of the group chat setting's member lists (app.profile.ScreenFactory kinds 8-20 call them under their
 * R8 names; the file facades of GroupChatSetting.kt and GroupMemberList.kt hold those names, so these holders stand
 * under their own and ScreenFactory imports them as those names): a member's key is its userID, a row of members the
 * first one's.
 */
object GroupChatSettingKeys {
    @JvmStatic fun a(member: GroupMember): Any = member.userID
}

object GroupMemberActionSheetKt {
    @JvmStatic fun e(member: GroupMember): Any = member.userID
    @JvmStatic fun g(member: GroupMember): Any = member.userID
    @JvmStatic fun d(member: GroupMember): Any = member.userID
    @JvmStatic fun b(member: GroupMember): Any = member.userID
}

object GroupMemberListKeys {
    @JvmStatic fun e(member: GroupMember): Any = member.userID
    @JvmStatic fun a(member: GroupMember): Any = member.userID
    @JvmStatic fun g(member: GroupMember): Any = member.userID
    @JvmStatic fun q(row: List<*>): Any = (row.firstOrNull() as? GroupMember)?.userID ?: row.size
    @JvmStatic fun p(member: GroupMember): Any = member.userID
    @JvmStatic fun m(member: GroupMember): Any = member.userID
    @JvmStatic fun u(member: GroupMember): Any = member.userID
}
