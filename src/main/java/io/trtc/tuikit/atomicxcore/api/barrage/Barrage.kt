package io.trtc.tuikit.atomicxcore.api.barrage

import io.trtc.tuikit.atomicxcore.api.live.LiveUserInfo

/**
 * One bullet-chat message of a live room: text, or custom data under a business ID.
 */
data class Barrage(
    var liveID: String = "",
    var sender: LiveUserInfo? = null,
    var sequence: Long = 0L,
    var timestampInSecond: Long = 0L,
    var messageType: BarrageType = BarrageType.TEXT,
    var textContent: String? = null,
    var extensionInfo: Map<String, String>? = null,
    var businessID: String? = null,
    var data: String? = null
)
