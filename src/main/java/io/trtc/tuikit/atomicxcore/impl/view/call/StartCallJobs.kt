/*
 * Launches this view's observer jobs into the given scope, choosing the set by whether the view
 * shows the local user.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call

import io.trtc.tuikit.atomicxcore.api.call.CallStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CallParticipantView.StartCallJobs(scope: CoroutineScope) {
    // Read once, so a later change to selfInfo does not change which jobs are chosen.
    val selfInfo = CallStore.shared.observerState.selfInfo.value
    // Extra jobs run only when this view shows the current user
    if (selfInfo.id == participantInfo.id) {
        scope.launch { CallRefreshCoroutine(this@StartCallJobs) }
        scope.launch { CallDataSyncJob() }
        scope.launch { CallStateSyncJob() }
    } else {
        scope.launch { RemoteUserSyncJob() }
    }
    // These last two jobs run for every participant, local or remote.
    scope.launch { CallTimerJob() }
    scope.launch { CallMediaSyncJob() }
}
