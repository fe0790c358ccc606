/*
 * Runs recomposition for a view's lifecycle. When scaleRef holds a target, the job seeds its scale
 * factor and keeps it in sync through a child collector. It then suspends in
 * runRecomposeAndApplyChanges until the recomposer is cancelled.
 */
package app.lifecycle

import android.view.View
import androidx.compose.runtime.Recomposer
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

suspend fun ViewLifecycleJob(
    scope: CoroutineScope,
    scaleRef: Ref.ObjectRef<DurationScale?>,
    recomposer: Recomposer,
    owner: LifecycleOwner,
    observer: LifecycleEventHandler,
    view: View
) {
    var collectJob: Job? = null
    try {
        val target = scaleRef.element
        if (target != null) {
            val flow = ActionViewModel.scaleFlow(view.context.applicationContext)
            // The target is seeded synchronously so that the first frames use the current scale
            // before the collector emits.
            target.scaleFactor = flow.value
            collectJob = scope.launch { app.lifecycle.FlowCollectJob(flow, target) }
        }
        recomposer.runRecomposeAndApplyChanges()
    } finally {
        // A StateFlow collection never finishes by itself, so without this cancel the collector
        // would keep running.
        collectJob?.cancel()
        owner.lifecycle.removeObserver(observer)
    }
}
