/*
 * Wraps one engine battle record and its end reason as a function that is applied to each
 * BattleListener. The record is converted to the public BattleInfo again on every invocation.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.live.BattleEndedReason
import io.trtc.tuikit.atomicxcore.api.live.BattleListener
import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager.BattleInfo as s_2

/**
 * Applied to each BattleListener: the battle that ended and why.
 */
internal class BattleListenerNotifier(source: s_2, private val reason: BattleEndedReason?) : (BattleListener) -> Unit {
    /**
     * This is a nullable var. If it is null when invoke runs, a NullPointerException with message
     * battleInfo is thrown and the listener is not called.
     */
    var battle: s_2? = source

    override fun invoke(listener: BattleListener) {
        listener.onBattleEnded(SeatUserInfoConverter.toBattleInfo(battle ?: throw NullPointerException("battleInfo")), reason)
    }
}
