package io.trtc.tuikit.atomicxcore.api.live

import kotlinx.coroutines.flow.StateFlow

/**
 * The room's seats, their layout canvas, the users speaking now, and the seat requests waiting.
 */
data class LiveSeatState(
    val seatList: StateFlow<List<SeatInfo>>,
    val canvas: StateFlow<LiveCanvas>,
    val speakingUsers: StateFlow<Map<String, Any>>,
    val pendingRequests: StateFlow<List<Any>>,
)
