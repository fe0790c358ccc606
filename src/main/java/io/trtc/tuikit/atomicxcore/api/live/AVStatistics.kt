package io.trtc.tuikit.atomicxcore.api.live

/**
 * Audio and video figures of one stream; an empty userID is the local user.
 */
data class AVStatistics(
    val userID: String = "",
    val videoBitrate: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    val frameRate: Int = 0,
    val audioSampleRate: Int = 0,
    val audioBitrate: Int = 0
)
