package io.trtc.tuikit.atomicxcore.api.login

/**
 * Told when the logged-in user is logged out by the IM service.
 */
interface LoginListener {
    fun onKickedOffline() {}

    fun onLoginExpired() {}
}
