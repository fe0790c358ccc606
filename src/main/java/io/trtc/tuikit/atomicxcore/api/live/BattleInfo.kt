package io.trtc.tuikit.atomicxcore.api.live

/**
 * A battle between hosts: its id, its settings and when it started and ends (seconds).
 */
data class BattleInfo(
    var battleID: String = "",
    var config: BattleConfig = BattleConfig(),
    var startTime: Long = 0,
    var endTime: Long = 0
)
