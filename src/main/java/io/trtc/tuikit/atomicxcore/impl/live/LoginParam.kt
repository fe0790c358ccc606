/*
 * Login credentials and context, as kept in lastLoginInfo after a successful login.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import android.content.Context

internal data class LoginParam(
    val sdkAppId: Int,
    val userId: String,
    val userSig: String,
    val context: Context?
)
