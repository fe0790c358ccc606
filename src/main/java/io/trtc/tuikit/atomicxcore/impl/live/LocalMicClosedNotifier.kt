/*
 * Listener action that logs and then tells a seat listener the local microphone was closed by an
 * admin.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.live.LiveSeatListener

internal class LocalMicClosedNotifier(
    private val seatStore: LiveSeatStoreImpl
) : Function1<LiveSeatListener, Unit> {
    override fun invoke(listener: LiveSeatListener) {
        // The log line is written once per listener invoked, not once per event.
        seatStore.logger.info("Listener: onLocalMicrophoneClosedByAdmin")
        listener.onLocalMicrophoneClosedByAdmin()
    }
}
