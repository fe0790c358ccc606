package io.trtc.tuikit.atomicxcore.api.live

import kotlinx.coroutines.flow.StateFlow

/**
 * The room's battle: the current one, the hosts in it and their scores by user id.
 */
data class BattleState(
    val currentBattleInfo: StateFlow<BattleInfo?>,
    val battleUsers: StateFlow<List<SeatUserInfo>>,
    val battleScore: StateFlow<Map<String, Int>>
)
