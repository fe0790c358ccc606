/*
 * Suspends for as long as observeCurrentLive runs on the view.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import io.trtc.tuikit.atomicxcore.api.view.LiveCoreView

internal suspend fun mirrorSuspendAction(view: LiveCoreView) {
    observeCurrentLive(view)
}
