/*
 * Function object that reports a timed-out co-host request to a CoHostListener, converting both
 * inviter and invitee to seat user info and passing them in that order.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager.ConnectionUser
import io.trtc.tuikit.atomicxcore.api.live.CoHostListener

internal class CoHostRequestTimeoutNotifier(
    private val inviter: ConnectionUser,
    private val invitee: ConnectionUser
) : (CoHostListener) -> Unit {
    /** @suppress */
    override fun invoke(listener: CoHostListener) {
        listener.onCoHostRequestTimeout(LiveDataConverter.toSeatUserInfo(inviter), LiveDataConverter.toSeatUserInfo(invitee))
    }
}
