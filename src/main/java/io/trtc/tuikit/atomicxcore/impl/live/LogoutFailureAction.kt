/*
 * Logout failure callback: logs the error code and message and does nothing else.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import app.room.ErrorCode

internal class LogoutFailureAction(private val store: RoomEngineLoginManager) : (ErrorCode, String) -> Unit {

    override fun invoke(code: ErrorCode, msg: String) {
        store.logger.error("Response: logout room engine failed code=$code, msg=$msg")
    }
}
