package io.trtc.tuikit.atomicxcore.api.room

/**
 * Why a callee turned down a call to a room.
 */
enum class CallRejectionReason(val value: Int) {
    REJECTED(0),
    IN_OTHER_ROOM(1);
}
