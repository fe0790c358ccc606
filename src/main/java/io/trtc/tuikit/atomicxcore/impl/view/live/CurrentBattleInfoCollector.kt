/*
 * Suspends while the owning LiveStoreBinder collects current battle info from the supplied
 * BattleStore.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import io.trtc.tuikit.atomicxcore.api.live.BattleStore

internal class CurrentBattleInfoCollector(
    private val owner: LiveStoreBinder,
    private val store: BattleStore
) {
    suspend fun collect() {
        owner.collectCurrentBattleInfo(store)
    }
}
