package io.trtc.tuikit.atomicxcore.impl.view.call

import kotlinx.coroutines.supervisorScope

// A supervisor scope keeps one failing job from cancelling the others
internal suspend fun CallParticipantView.RunCallJobsSupervised() = supervisorScope {
    // Returns only after every launched job has completed or been cancelled.
    StartCallJobs(this)
}
