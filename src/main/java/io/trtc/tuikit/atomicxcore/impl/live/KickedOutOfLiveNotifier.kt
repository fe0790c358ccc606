/*
 * Forwards the stored live ID, kick-out reason and extra info, unchanged, to each
 * LiveListListener's onKickedOutOfLive when applied.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.live.LiveKickedOutReason
import io.trtc.tuikit.atomicxcore.api.live.LiveListListener

internal class KickedOutOfLiveNotifier(
    private val liveId: String,
    private val reason: LiveKickedOutReason, private val extraInfo: String,
) : (LiveListListener) -> Unit {
    override fun invoke(listener: LiveListListener) {
        listener.onKickedOutOfLive(liveId, reason, extraInfo)
    }
}
