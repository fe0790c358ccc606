package io.trtc.tuikit.atomicxcore.api.message

/**
 * Title and text a message shows as a push notification when its receiver is offline.
 */
data class OfflinePushInfo(
    var title: String? = null,
    var description: String? = null
)
