/*
 * A stateless notifier that tells a GuestListener its application got no response, always with the
 * reason TIMEOUT.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.live.GuestListener
import io.trtc.tuikit.atomicxcore.api.live.NoResponseReason

internal object GuestNoResponseNotifier : Function1<GuestListener, Unit> {

    override fun invoke(listener: GuestListener) {
        listener.onGuestApplicationNoResponse(NoResponseReason.TIMEOUT)
    }
}
