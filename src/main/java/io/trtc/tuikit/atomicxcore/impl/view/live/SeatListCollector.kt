/*
 * Builds a seat layout from the seat store's current canvas and each emitted seat list. The layout
 * is logged beside the previous one and passed to updateSeatLayout on the core view.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import io.trtc.tuikit.atomicxcore.api.live.LiveSeatStore
import io.trtc.tuikit.atomicxcore.api.live.SeatInfo
import io.trtc.tuikit.atomicxcore.api.view.LiveCoreView
import io.trtc.tuikit.atomicxcore.impl.live.SeatLayout
import kotlinx.coroutines.flow.FlowCollector

class SeatListCollector(
    private val seatStore: LiveSeatStore,
    private val liveCoreView: LiveCoreView
) : FlowCollector<List<SeatInfo>> {

    override suspend fun emit(value: List<SeatInfo>) {
        val canvas = seatStore.liveSeatState.canvas.value
        val seatLayout = SeatLayout(canvas, value)
        liveCoreView.logger.log(0, "oid:" + liveCoreView.oid + ", onSeatListChanged-Core currentSeatLayout:" + seatLayout + ",lastSeatLayout:" + liveCoreView.lastSeatLayout)
        // Empty lists are logged but skipped, so the view keeps its last layout instead of being
        // cleared.
        if (value.isNotEmpty()) {
            updateSeatLayout(liveCoreView, seatLayout)
        }
    }
}
