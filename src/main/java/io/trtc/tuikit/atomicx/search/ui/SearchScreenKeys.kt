package io.trtc.tuikit.atomicx.search.ui

import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.search.FriendSearchInfo
import io.trtc.tuikit.atomicxcore.api.search.GroupSearchInfo
import io.trtc.tuikit.atomicxcore.api.search.MessageSearchResultItem

/** The search results' item keys (app.profile.ScreenFactory kinds 24-27, under their R8 names): each result's id. */
object SearchScreenKeys {
    @JvmStatic fun l(friend: FriendSearchInfo): Any = friend.userID
    @JvmStatic fun E(group: GroupSearchInfo): Any = group.groupID
    @JvmStatic fun v(item: MessageSearchResultItem): Any = item.conversationID
    @JvmStatic fun q(message: MessageInfo): Any = message.msgID ?: ""
}
