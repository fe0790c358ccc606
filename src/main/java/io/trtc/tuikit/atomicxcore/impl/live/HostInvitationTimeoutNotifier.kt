/*
 * Notification that calls a host listener's onHostInvitationNoResponse with reason TIMEOUT and a
 * LiveUserInfo holding only the user ID; every other field keeps its default.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.live.HostListener
import io.trtc.tuikit.atomicxcore.api.live.LiveUserInfo
import io.trtc.tuikit.atomicxcore.api.live.NoResponseReason

internal class HostInvitationTimeoutNotifier(private val userID: String) : (HostListener) -> Unit {
    override fun invoke(listener: HostListener) {
        listener.onHostInvitationNoResponse(
            LiveUserInfo(userID = userID),
            NoResponseReason.TIMEOUT
        )
    }
}
