package io.trtc.tuikit.atomicxcore.api.gift

import kotlinx.coroutines.flow.StateFlow

/**
 * The gifts that can be sent in the room.
 */
data class GiftState(
    val usableGifts: StateFlow<List<Gift>>
)
