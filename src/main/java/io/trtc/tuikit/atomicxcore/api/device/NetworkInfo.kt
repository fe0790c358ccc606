package io.trtc.tuikit.atomicxcore.api.device

/**
 * The local user's network: quality, packet loss up and down (%) and round-trip delay (ms).
 */
data class NetworkInfo(
    val userID: String = "",
    val quality: NetworkQuality = NetworkQuality.UNKNOWN,
    val upLoss: Int = 0,
    val downLoss: Int = 0,
    val delay: Int = 0
)
