/*
 * Copies the current battle's ID from each emitted BattleInfo into the battle-state LiveData of
 * the binder.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import androidx.lifecycle.MutableLiveData
import io.trtc.tuikit.atomicxcore.api.live.BattleInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 同步当前 PK 的 battleId。
 */
class BattleIdCollector(
    private val binder: LiveStoreBinder,
) : FlowCollector<BattleInfo?> {
    /**
     * A null battle sets the ID to null.
     */
    override suspend fun emit(value: BattleInfo?) {
        (binder.roomState.battleState.battleId as MutableLiveData<String>).value = value?.battleID
    }
}
