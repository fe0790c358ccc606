/*
 * Suspends for as long as observeSeatList runs on the view.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import io.trtc.tuikit.atomicxcore.api.view.LiveCoreView

internal suspend fun inviteeStateSuspendAction(view: LiveCoreView) {
    observeSeatList(view)
}
