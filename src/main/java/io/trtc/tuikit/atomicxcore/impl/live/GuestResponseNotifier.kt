/*
 * Tells a GuestListener that the application was answered with false, naming the responder by a
 * LiveUserInfo built from userID alone.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.live.GuestListener
import io.trtc.tuikit.atomicxcore.api.live.LiveUserInfo

internal class GuestResponseNotifier(private val userID: String) : Function1<GuestListener, Unit> {

    override fun invoke(listener: GuestListener) {
        listener.onGuestApplicationResponded(
            false,
            LiveUserInfo(userID),
        )
    }
}
