/*
 * Starts camera and mirror observation in two separate coroutines, so neither waits for the other
 * and the call returns immediately.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import io.trtc.tuikit.atomicxcore.api.view.LiveCoreView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun mediaStateLaunchAction(scope: CoroutineScope, view: LiveCoreView) {
    scope.launch { cameraSuspendAction(view) }
    scope.launch { mirrorSuspendAction(view) }
}
