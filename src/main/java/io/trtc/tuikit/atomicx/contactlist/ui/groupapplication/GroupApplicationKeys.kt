package io.trtc.tuikit.atomicx.contactlist.ui.groupapplication

import io.trtc.tuikit.atomicxcore.api.contact.GroupApplicationInfo

/** A group join request's item key in its lists, its applicationID (app.profile.ScreenFactory kinds 22, 23, under their R8 names). */
object GroupApplicationKeys {
    @JvmStatic fun h(info: GroupApplicationInfo): Any = info.applicationID
    @JvmStatic fun f(info: GroupApplicationInfo): Any = info.applicationID
}
