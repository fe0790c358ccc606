package io.trtc.tuikit.atomicxcore.impl.live

import live.conference.AccountInfo
import io.trtc.tuikit.atomicxcore.api.live.CoHostListener

internal class CoHostRequestTimeoutNotifier(
    private val inviter: AccountInfo,
    private val invitee: AccountInfo
) : (CoHostListener) -> Unit {
    /** @suppress */
    override fun invoke(listener: CoHostListener) {
        // Argument order matters: the inviter goes first and the invitee second, each converted to
        // seat user info.
        listener.onCoHostRequestTimeout(LiveDataConverter.toSeatUserInfo(inviter), LiveDataConverter.toSeatUserInfo(invitee))
    }
}
