/*
 * Wraps one s_2 record and two u_2 users as a function object; invoke hands them to a
 * BattleListener's onBattleRequestReject as a battle ID plus two SeatUserInfo values, listenerA
 * first.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.live.BattleListener
import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager.BattleInfo as s_2
import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager.BattleUser as u_2

internal class BattleSeatNotifier(
    battleInfo: s_2?,
    private val listenerA: u_2?,
    private val listenerB: u_2?
) : (BattleListener) -> Unit {

    private val battleInfo: s_2? = battleInfo

    /**
     * A null battleInfo or null battleId gives an empty ID string.
     */
    override fun invoke(listener: BattleListener) {
        // Notifying through this class always fails.
        listener.onBattleRequestReject(battleInfo?.battleId.orEmpty(), SeatUserInfoConverter.toSeatUserInfo(listenerA), SeatUserInfoConverter.toSeatUserInfo(listenerB))
    }
}
