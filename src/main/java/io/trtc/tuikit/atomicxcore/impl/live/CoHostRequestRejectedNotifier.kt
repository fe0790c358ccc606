/*
 * Function object that tells a CoHostListener a co-host request was rejected, after converting the
 * stored connection user into seat user info.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager.ConnectionUser
import io.trtc.tuikit.atomicxcore.api.live.CoHostListener

internal class CoHostRequestRejectedNotifier(
    private val user: ConnectionUser
) : (CoHostListener) -> Unit {
    /** @suppress */
    override fun invoke(listener: CoHostListener) {
        listener.onCoHostRequestRejected(LiveDataConverter.toSeatUserInfo(user))
    }
}
