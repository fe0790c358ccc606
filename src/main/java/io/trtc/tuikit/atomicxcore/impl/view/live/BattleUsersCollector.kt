/*
 * Suspends while the owning LiveStoreBinder collects battle users from the supplied BattleStore.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import io.trtc.tuikit.atomicxcore.api.live.BattleStore

internal class BattleUsersCollector(
    private val owner: LiveStoreBinder,
    private val store: BattleStore
) {
    suspend fun collect() {
        owner.collectBattleUsers(store)
    }
}
