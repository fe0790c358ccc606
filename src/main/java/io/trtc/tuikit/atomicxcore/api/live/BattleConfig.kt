package io.trtc.tuikit.atomicxcore.api.live

/**
 * Settings of a battle: length (seconds), whether invitees must answer, and custom data.
 */
data class BattleConfig(
    var duration: Int = 30,
    var needResponse: Boolean = true,
    var extensionInfo: String = ""
)
