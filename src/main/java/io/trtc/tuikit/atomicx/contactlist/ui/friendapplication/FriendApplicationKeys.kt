package io.trtc.tuikit.atomicx.contactlist.ui.friendapplication

import io.trtc.tuikit.atomicxcore.api.contact.FriendApplicationInfo

/** A friend request's item key in its list, its applicationID (app.profile.ScreenFactory kind 21, under its R8 name). */
object FriendApplicationKeys {
    @JvmStatic fun d(info: FriendApplicationInfo): Any = info.applicationID
}
