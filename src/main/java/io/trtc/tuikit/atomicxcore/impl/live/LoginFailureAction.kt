package io.trtc.tuikit.atomicxcore.impl.live

import app.room.b_2

internal class LoginFailureAction(private val store: RoomEngineLoginManager) : (b_2, String) -> Unit {

    /**
     * Only logs, so lastLoginInfo keeps its previous value.
     */
    override fun invoke(code: b_2, msg: String) {
        store.logger.error("Response: login room engine failed code=$code, msg=$msg")
    }
}
