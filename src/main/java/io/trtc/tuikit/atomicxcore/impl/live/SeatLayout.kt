/*
 * Pairs a live canvas with the list of seats laid out on it.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.live.LiveCanvas
import io.trtc.tuikit.atomicxcore.api.live.SeatInfo

data class SeatLayout(
    val canvas: LiveCanvas,
    val seatList: List<SeatInfo>,
)
