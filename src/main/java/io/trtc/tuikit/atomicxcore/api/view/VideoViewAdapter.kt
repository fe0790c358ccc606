package io.trtc.tuikit.atomicxcore.api.view

import android.view.View
import io.trtc.tuikit.atomicxcore.api.live.SeatInfo

/** Supplies the widget views a LiveCoreView lays over its seats; null means none. */
interface VideoViewAdapter {
    fun createCoGuestView(seatInfo: SeatInfo, viewLayer: ViewLayer): View?

    fun createCoHostView(seatInfo: SeatInfo, viewLayer: ViewLayer): View?

    fun createBattleView(seatInfo: SeatInfo): View?

    fun createBattleContainerView(): View?
}
