/*
 * Passes a battle ID and one u_2 user, converted to SeatUserInfo, to a BattleListener's
 * onUserExitBattle.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.live.BattleListener
import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager.BattleUser as u_2

internal class UserExitBattleNotifier(
    private val battleId: String,
    private val userInfo: u_2
): (BattleListener) -> Unit {
    override fun invoke(listener: BattleListener) {
        // The conversion runs again for each listener invoked.
        listener.onUserExitBattle(battleId, SeatUserInfoConverter.toSeatUserInfo(userInfo))
    }
}
