package io.trtc.tuikit.atomicxcore.impl.gift

import B6.u_2
import live.conference.A_2
import live.conference.B_2

/**
 * GiftStoreImpl posts this to the engine with flag 0 on enter and flag 1 on leave.
 */
internal class GiftMessageHandler(private val store: GiftStoreImpl) : B_2() {
    override fun onReceiveGiftMessage(roomID: String, giftInfo: A_2, count: Long, sender: u_2?) {
        throw NullPointerException()
    }
}
