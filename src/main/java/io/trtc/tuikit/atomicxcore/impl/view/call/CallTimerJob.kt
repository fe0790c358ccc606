package io.trtc.tuikit.atomicxcore.impl.view.call

/**
 * Suspending job that only calls the view's observeSpeakerVolumes.
 */
internal suspend fun CallParticipantView.CallTimerJob() {
    observeSpeakerVolumes()
}
