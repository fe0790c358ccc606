/*
 * Declares the login contract: sign in with app ID, user ID and signature, sign out, edit own
 * profile, and watch status through state flows or listeners.
 */
package io.trtc.tuikit.atomicxcore.api.login

import android.content.Context

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.login.EventUploader

abstract class LoginStore {
    var sdkAppID: Int = 0

    companion object {
        @JvmField
        val shared: LoginStore = EventUploader()
    }

    abstract val loginState: LoginState
    abstract fun setSelfInfo(userProfile: UserProfile, completion: CompletionHandler? = null)
    abstract fun login(context: Context, sdkAppID: Int, userId: String, userSig: String, completion: CompletionHandler? = null)
    abstract fun logout(completion: CompletionHandler? = null)
    abstract fun addLoginListener(listener: LoginListener)
    abstract fun removeLoginListener(listener: LoginListener)

}
