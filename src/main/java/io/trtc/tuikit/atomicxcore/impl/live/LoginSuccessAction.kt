/*
 * Login success callback that logs and then stores the captured login arguments in the store's
 * lastLoginInfo.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import android.content.Context

class LoginSuccessAction(
    private val store: RoomEngineLoginManager,
    private val sdkAppId: Int,
    private val userId: String,
    private val userSig: String,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        store.logger.info("Response: login room engine success")
        store.lastLoginInfo = LoginParam(sdkAppId, userId, userSig, context)
    }
}
