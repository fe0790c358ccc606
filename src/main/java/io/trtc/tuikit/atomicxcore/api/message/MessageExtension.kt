package io.trtc.tuikit.atomicxcore.api.message

/**
 * One key/value extension attached to a message.
 */
data class MessageExtension(
    var extensionKey: String = "",
    var extensionValue: String = ""
)
