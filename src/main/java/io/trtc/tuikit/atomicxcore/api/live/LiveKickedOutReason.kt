package io.trtc.tuikit.atomicxcore.api.live

/**
 * Why the local user was removed from a live room.
 */
enum class LiveKickedOutReason {
    BY_ADMIN,
    BY_LOGGED_ON_OTHER_DEVICE,
    BY_SERVER,
    FOR_NETWORK_DISCONNECTED,
    FOR_JOIN_ROOM_STATUS_INVALID_DURING_OFFLINE,
    FOR_COUNT_OF_JOINED_ROOMS_EXCEED_LIMIT
}
