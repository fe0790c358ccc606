/*
 * Listener action for a cancelled co-host request: the engine's sender is converted to
 * SeatUserInfo on every call, while the already converted target is passed through unchanged.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.live.CoHostListener
import io.trtc.tuikit.atomicxcore.api.live.SeatUserInfo

internal class CoHostCancelledNotifier(
    private val fromUser: com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager.ConnectionUser,
    private val toUser: SeatUserInfo
) : Function1<CoHostListener, Unit> {
    override fun invoke(listener: CoHostListener) {
        listener.onCoHostRequestCancelled(LiveDataConverter.toSeatUserInfo(fromUser), toUser)
    }
}
