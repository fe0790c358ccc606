/*
 * Passes the store's battle info, a seat user and a seat list to a BattleListener's
 * onBattleStarted.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.live.BattleListener
import io.trtc.tuikit.atomicxcore.api.live.SeatUserInfo

internal class BattleStartedNotifier(
    private val store: BattleStoreImpl,
    private val seatUser: SeatUserInfo,
    private val seatList: ArrayList<SeatUserInfo>
) : (BattleListener) -> Unit {
    override fun invoke(listener: BattleListener) {
        // The battle info is read per call, not at construction.
        listener.onBattleStarted(store.battleInfo.value, seatUser, seatList)
    }
}
