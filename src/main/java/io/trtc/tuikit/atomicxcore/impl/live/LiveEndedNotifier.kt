/*
 * Delivers one live-ended event to a LiveListListener, passing the room ID, the reason and an
 * empty third argument.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.live.LiveEndedReason
import io.trtc.tuikit.atomicxcore.api.live.LiveListListener

internal class LiveEndedNotifier(
    private val roomID: String,
    private val reason: LiveEndedReason,
) : Function1<LiveListListener, Unit> {

    override fun invoke(listener: LiveListListener) {
        listener.onLiveEnded(roomID, reason, "")
    }
}
