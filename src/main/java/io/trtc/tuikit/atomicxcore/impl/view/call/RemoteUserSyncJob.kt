package io.trtc.tuikit.atomicxcore.impl.view.call

/**
 * Watches all participants; started only for views of other users.
 */
internal suspend fun CallParticipantView.RemoteUserSyncJob() {
    observeParticipants()
}
