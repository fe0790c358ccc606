/*
 * Cancels the given coroutine job when the owning Compose effect is disposed.
 */
package io.trtc.tuikit.atomicx.messageinput.ui

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.Job

class JobCancelOnDispose(private val job: Job) : DisposableEffectResult {
    override fun dispose() {
        job.cancel()
    }

}
