package io.trtc.tuikit.atomicxcore.api.gift

/**
 * A gift that can be sent in a live room.
 */
data class Gift(
    var giftID: String = "",
    var name: String = "",
    var desc: String = "",
    var iconURL: String = "",
    var resourceURL: String = "",
    var level: Int = 0,
    var coins: Int = 0,
    var extensionInfo: Map<String, String> = emptyMap()
)
