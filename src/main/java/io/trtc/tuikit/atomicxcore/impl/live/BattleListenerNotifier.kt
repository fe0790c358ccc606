package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.live.BattleListener

/**
 * Applied to each BattleListener. battle starts null, and source is not stored.
 */
internal class BattleListenerNotifier(source: v6.s_2) : (BattleListener) -> Unit {
    var battle: v6.s_2? = null

    override fun invoke(listener: BattleListener) {
        // No battle info is available for the listener, so notifying always fails.
        throw NullPointerException("battleInfo")
    }
}
