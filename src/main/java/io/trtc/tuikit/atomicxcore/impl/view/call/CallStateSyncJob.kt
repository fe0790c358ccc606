/*
 * Suspending job that only calls the view's observeMicrophoneStatus.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call

internal suspend fun CallParticipantView.CallStateSyncJob() {
    observeMicrophoneStatus()
}
