/*
 * Tells each GuestListener that its application got a response, always passing true and a
 * LiveUserInfo that holds only the stored user ID.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.live.GuestListener
import io.trtc.tuikit.atomicxcore.api.live.LiveUserInfo

internal class GuestApplicationRespondedNotifier(private val userID: String) : (GuestListener) -> Unit {
    override fun invoke(listener: GuestListener) {
        listener.onGuestApplicationResponded(true, LiveUserInfo(userID))
    }
}
