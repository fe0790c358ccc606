/*
 * Same shape as the accepted notifier, but it passes false to onHostInvitationResponded, with a
 * LiveUserInfo built from the user ID alone.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.live.HostListener
import io.trtc.tuikit.atomicxcore.api.live.LiveUserInfo

internal class HostInvitationRejectedNotifier(private val userID: String) : (HostListener) -> Unit {
    override fun invoke(listener: HostListener) {
        listener.onHostInvitationResponded(
            false,
            LiveUserInfo(userID = userID)
        )
    }
}
