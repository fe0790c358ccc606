/*
 * Suspending job that only calls the view's observeNetworkQualities.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call

internal suspend fun CallParticipantView.CallMediaSyncJob() {
    observeNetworkQualities()
}
