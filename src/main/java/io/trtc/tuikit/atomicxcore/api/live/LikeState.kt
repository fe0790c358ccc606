package io.trtc.tuikit.atomicxcore.api.live

import kotlinx.coroutines.flow.StateFlow

/**
 * Holds one flow of the room's like total. Collect it to follow updates instead of reading the
 * count once.
 */
data class LikeState(
    /**
     * Number of likes in the current room
     */
    val totalLikeCount: StateFlow<Long>
)
