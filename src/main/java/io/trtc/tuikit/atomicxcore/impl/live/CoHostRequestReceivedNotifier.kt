/*
 * Function object that forwards a received co-host request to a CoHostListener, converting the
 * connection user to seat user info and passing the request ID through unchanged.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager.ConnectionUser
import io.trtc.tuikit.atomicxcore.api.live.CoHostListener

internal class CoHostRequestReceivedNotifier(
    private val user: ConnectionUser,
    private val requestId: String
) : (CoHostListener) -> Unit {
    /** @suppress */
    override fun invoke(listener: CoHostListener) {
        listener.onCoHostRequestReceived(LiveDataConverter.toSeatUserInfo(user), requestId)
    }
}
