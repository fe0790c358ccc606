package io.trtc.tuikit.atomicxcore.api.gift

import io.trtc.tuikit.atomicxcore.api.live.LiveUserInfo

/**
 * Told of each gift sent in the room.
 */
interface GiftListener {
    fun onReceiveGift(liveID: String, gift: Gift, count: Int, sender: LiveUserInfo)
}
