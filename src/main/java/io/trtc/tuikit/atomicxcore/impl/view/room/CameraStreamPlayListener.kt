/*
 * Receives playback callbacks for a remote camera stream and only writes them to the manager's
 * log, at level 0 for loading and playing and level 2 for errors. VideoStreamManager creates one
 * per started camera stream.
 */
package io.trtc.tuikit.atomicxcore.impl.view.room

import app.room.ErrorCode
import app.util.PlayErrorCallback

internal class CameraStreamPlayListener(
    private val manager: VideoStreamManager,
) : PlayErrorCallback {

    fun onLoading(userId: String) {
        manager.log.log(0, "startPlayCameraStream onLoading:userId:$userId")
    }

    override fun onPlayError(
        userId: String,
        error: ErrorCode,
        message: String,
    ) {
        manager.log.log(2,"startPlayCameraStream onPlayError:userId$userId, " +
                "error$error, message$message")
    }

    fun onPlaying(userId: String) {
        manager.log.log(0,"startPlayCameraStream onPlaying:userId:$userId")
    }
}
