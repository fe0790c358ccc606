/*
 * Logout success callback that only writes a log line.
 */
package io.trtc.tuikit.atomicxcore.impl.live

internal class LogoutSuccessAction(private val store: RoomEngineLoginManager) : () -> Unit {

    override fun invoke() {
        store.logger.info("Response: logout room engine success")
    }
}
