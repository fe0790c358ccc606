/*
 * Drives a Recomposer from a lifecycle. ON_CREATE starts ViewLifecycleJob in scope. ON_START and
 * ON_STOP resume and pause composition frames. ON_DESTROY cancels the recomposer, which ends the
 * job's recompose loop, and the job's finally block then removes this observer.
 */
package app.lifecycle

import android.view.View
import androidx.compose.runtime.PausableMonotonicFrameClock
import androidx.compose.runtime.Recomposer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class LifecycleEventHandler(
    val scope: CoroutineScope,
    val pausableClock: PausableMonotonicFrameClock?,
    val recomposer: Recomposer,
    val scaleRef: Ref.ObjectRef<DurationScale?>,
    val view: View
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // UNDISPATCHED runs the job's setup on the current thread, up to its first suspension,
            // before onStateChanged returns.
            Lifecycle.Event.ON_CREATE -> scope.launch(start = CoroutineStart.UNDISPATCHED) {
                app.lifecycle.ViewLifecycleJob(this, scaleRef, recomposer, source, this@LifecycleEventHandler, view)
            }
            Lifecycle.Event.ON_START -> {
                // Let frames flow again while the owner is started
                pausableClock?.resume()
                // The pausable clock, when there is one, is resumed before the recomposer's frame
                // clock.
                recomposer.resumeCompositionFrameClock()
            }
            Lifecycle.Event.ON_STOP -> {
                recomposer.pauseCompositionFrameClock()
            }
            Lifecycle.Event.ON_DESTROY -> {
                // After cancel, runRecomposeAndApplyChanges returns in ViewLifecycleJob and its
                // cleanup runs.
                recomposer.cancel()
            }
            else -> {}
        }
    }
}
