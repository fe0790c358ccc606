/*
 * Listener action holding one accepted connection user; each invocation converts that user again
 * and reports it through onCoHostRequestAccepted.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.live.CoHostListener

internal class CoHostAcceptedNotifier(
    private val toUser: com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager.ConnectionUser
) : Function1<CoHostListener, Unit> {
    override fun invoke(listener: CoHostListener) {
        listener.onCoHostRequestAccepted(LiveDataConverter.toSeatUserInfo(toUser))
    }
}
