/*
 * Suspends while delegating to the view's observeCameraStatus.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call

internal suspend fun CallParticipantView.CallDataSyncJob() {
    observeCameraStatus()
}
