package io.trtc.tuikit.atomicxcore.api.live

/**
 * A user's role in a live room.
 */
enum class Role {
    OWNER,
    GENERAL_USER
}
