/*
 * Login failure callback: logs code and message only; lastLoginInfo is left unchanged.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import app.room.ErrorCode

internal class LoginFailureAction(private val store: RoomEngineLoginManager) : (ErrorCode, String) -> Unit {

    override fun invoke(code: ErrorCode, msg: String) {
        store.logger.error("Response: login room engine failed code=$code, msg=$msg")
    }
}
