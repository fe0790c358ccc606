/*
 * Notification that calls a host listener's onHostInvitationResponded with accepted set to true
 * and a LiveUserInfo that holds only the user ID.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.live.HostListener
import io.trtc.tuikit.atomicxcore.api.live.LiveUserInfo

internal class HostInvitationAcceptedNotifier(private val userID: String) : (HostListener) -> Unit {
    override fun invoke(listener: HostListener) {
        listener.onHostInvitationResponded(
            true,
            LiveUserInfo(userID = userID)
        )
    }
}
