/*
 * Starts inviteeStateSuspendAction in a new coroutine and returns at once; the job is discarded,
 * so it stops only through the scope.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import io.trtc.tuikit.atomicxcore.api.view.LiveCoreView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun inviteeStateLaunchAction(scope: CoroutineScope, view: LiveCoreView): Unit {
    scope.launch { inviteeStateSuspendAction(view) }
}
