/*
 * Holds one received-gift event and replays it into a GiftListener's onReceiveGift when invoked.
 */
package io.trtc.tuikit.atomicxcore.impl.gift

import io.trtc.tuikit.atomicxcore.api.gift.Gift
import io.trtc.tuikit.atomicxcore.api.gift.GiftListener
import io.trtc.tuikit.atomicxcore.api.live.LiveUserInfo

internal class GiftReceivedNotifier(
    private val roomID: String,
    private val gift: Gift,
    private val count: Long,
    private val sender: LiveUserInfo,
) : Function1<GiftListener, Unit> {

    override fun invoke(listener: GiftListener) {
        // count is narrowed from Long to Int, which keeps only the low 32 bits, so 4294967301
        // arrives as 5.
        listener.onReceiveGift(roomID, gift, count.toInt(), sender)
    }
}
