/*
 * Receives playback callbacks for a remote screen-share stream and only logs them through the
 * manager, at level 0 for loading and playing and level 2 for errors. startPlay creates one for
 * each screen stream it starts.
 */
package io.trtc.tuikit.atomicxcore.impl.view.room

import app.room.ErrorCode
import app.util.PlayErrorCallback

internal class ScreenShareStreamPlayListener(
    private val manager: VideoStreamManager,
) : PlayErrorCallback {

    fun onLoading(userId: String) {
        manager.log.log(0, "startPlayScreenShareStream onLoading:userId:$userId")
    }

    override fun onPlayError(
        userId: String,
        error: ErrorCode,
        message: String,
    ) {
        manager.log.log(
            2,
            "startPlayScreenShareStream onPlayError:userId$userId, error$error, message$message",
        )
    }

    fun onPlaying(userId: String) {
        manager.log.log(0, "startPlayScreenShareStream onPlaying:userId:$userId")
    }
}
