/*
 * Seat helpers. One finds a seat in a store's current seat list by its occupant's user ID; the
 * other checks whether any seat's region spans the whole canvas.
 */
@file:JvmName("SeatUtils")

package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.live.LiveSeatStore
import io.trtc.tuikit.atomicxcore.api.live.SeatInfo

internal fun LiveSeatStore.findSeatByUserId(userID: String?): SeatInfo? {
    if (userID.isNullOrEmpty()) return null
    return liveSeatState.seatList.value.find { it.userInfo.userID == userID }
}

internal fun hasMatchingRegion(layout: SeatLayout): Boolean {
    // With zero or one seat, the layout passes without checking any region.
    if (layout.seatList.size <= 1) return true
    for (seat in layout.seatList) {
        val region = seat.region
        if (region.w == layout.canvas.w && region.h == layout.canvas.h) {
            return true
        }
    }
    return false
}
