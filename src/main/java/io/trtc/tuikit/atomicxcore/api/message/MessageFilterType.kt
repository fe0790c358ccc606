package io.trtc.tuikit.atomicxcore.api.message

/**
 * Kinds of messages a fetch can be limited to.
 */
enum class MessageFilterType {
    Image,
    Video
}
