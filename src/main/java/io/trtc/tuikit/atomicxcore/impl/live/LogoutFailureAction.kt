package io.trtc.tuikit.atomicxcore.impl.live

import app.room.b_2

internal class LogoutFailureAction(private val store: RoomEngineLoginManager) : (b_2, String) -> Unit {

    /**
     * Only logs; no retry or state change follows a failed logout.
     */
    override fun invoke(code: b_2, msg: String) {
        store.logger.error("Response: logout room engine failed code=$code, msg=$msg")
    }
}
