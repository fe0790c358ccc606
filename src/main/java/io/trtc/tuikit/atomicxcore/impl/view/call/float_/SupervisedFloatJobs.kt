package io.trtc.tuikit.atomicxcore.impl.view.call.float_

import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

internal class SupervisedFloatJobs(private val owner: FloatCallView) {
    // Runs the three collectors side by side so a failure in one does not cancel the others.
    suspend fun launchJobs() {
        // This suspends until all three collectors finish. Cancelling the caller cancels all of
        // them.
        supervisorScope {
            launch { owner.collectSelfInfo() }
            launch { owner.collectCameraStatus() }
            launch { owner.collectParticipants() }
        }
    }
}
