/*
 * Logs player events for a live core view, tagged with the view's oid: loading and playing at
 * level 0, and play errors at level 2. Only onPlayError implements PlayErrorCallback; the other
 * two are plain methods, and none of them changes any state.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import app.room.ErrorCode
import app.util.PlayErrorCallback
import io.trtc.tuikit.atomicxcore.api.view.LiveCoreView

internal class LivePlayerObserver(val coreView: LiveCoreView) : PlayErrorCallback {
    fun onLoading(userId: String?) {
        coreView.logger.log(0, "oid:${coreView.oid}, onLoading:userId$userId")
    }

    override fun onPlayError(userId: String?, error: ErrorCode?, message: String?) {
        coreView.logger.log(
            2,
            "oid:${coreView.oid}, onPlayError:userId$userId, error$error, message$message"
        )
    }

    fun onPlaying(userId: String?) {
        coreView.logger.log(0, "oid:${coreView.oid}, onPlaying:userId$userId")
    }
}
