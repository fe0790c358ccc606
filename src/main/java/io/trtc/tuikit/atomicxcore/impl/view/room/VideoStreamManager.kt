/*
 * Tracks which remote camera and screen-share streams are playing in which views, and starts or
 * stops them through the room engine. Each start compares a VideoStreamInfo record of user, type
 * and view hash to drop repeats, hands the engine the view, then posts the play call to the main
 * thread. A stop only acts when the stored record's view hash matches the caller's view, so one
 * view cannot stop a stream another view started.
 */
package io.trtc.tuikit.atomicxcore.impl.view.room

import app.room.LiveVideoView
import app.room.engine.RoomEngineManager
import app.util.RoomEngine
import app.util.StreamType
import io.trtc.tuikit.atomicxcore.api.view.LoggerFactory

internal class VideoStreamManager {
    val log = LoggerFactory.getLogger("VideoStreamManager", "file", "AtomicXCore-Room", "VideoStreamManager")
    val engine: RoomEngine = RoomEngineManager.getInstance()

    private val streamInfos = HashMap<String, VideoStreamInfo>()
    private val cameraUserIds = HashSet<String>()
    var screenStreamInfo: VideoStreamInfo? = null

    fun startPlayCameraStream(userId: String, view: LiveVideoView) {
        if (userId.isEmpty()) {
            return
        }

        // Small views get the low-quality stream once five or more cameras are playing.
        val streamType = if (cameraUserIds.size >= 5 && view.width <= 960) {
            // Only high-quality streams are counted, so with five of them playing, a sixth user in
            // a view 960 px wide or narrower gets the low stream.
            StreamType.CAMERA_STREAM_LOW
        } else {
            StreamType.CAMERA_STREAM
        }

        log.log(
            0,
            "startPlayCameraStream userId:$userId ,view:${view.hashCode()} ,streamType:$streamType",
        )

        val streamInfo = VideoStreamInfo(
            userId = userId,
            streamType = streamType,
            viewId = view.hashCode(),
        )

        // A switch of view or of quality does not match, so it goes ahead and overwrites this
        // user's record.
        if (streamInfo == streamInfos[userId]) {
            log.log(0, "same user operation, ignore")
            return
        }

        engine.startPlayStream(userId, streamType, view)

        val getCurrentUserIDCompletion = CameraStreamPlayListener(this)

        RoomEngineManager.runOnMainThread {
        (engine as RoomEngineManager).engine.startPlayRemoteVideo(
            userId,
            streamType.value,
            getCurrentUserIDCompletion,
        )
        }

        // The record is stored without waiting for the posted call, so a repeat right away is
        // ignored.
        streamInfos[userId] = streamInfo
        if (streamType == StreamType.CAMERA_STREAM) {
            cameraUserIds.add(userId)
        }
    }

    fun stopPlayScreenShareStream(userId: String, view: LiveVideoView, notifyEngine: Boolean) {
        log.log(0, "stopPlayScreenShareStream userId:$userId}")

        if (userId.isEmpty()) {
            return
        }

        val streamInfo = screenStreamInfo
        // A missing record, or one made for another view, leaves the stream playing.
        if (streamInfo == null || streamInfo.viewId != view.hashCode()) {
            return
        }

        RoomEngineManager.runOnMainThread {
            (engine as RoomEngineManager).engine.stopPlayRemoteVideo(userId, StreamType.SCREEN_STREAM.value)
        }
        if (notifyEngine) {
            engine.startPlayStream(userId, StreamType.SCREEN_STREAM, null)
        }

        screenStreamInfo = null
    }

    fun stopPlayCameraStream(userId: String, view: LiveVideoView, notifyEngine: Boolean) {
        log.log(0, "stopPlayCameraStream userId:$userId}")

        if (userId.isEmpty()) {
            return
        }

        val streamInfo = streamInfos[userId]
        if (streamInfo == null || streamInfo.viewId != view.hashCode()) {
            return
        }
        // Both camera qualities are stopped, whichever one was started.
        RoomEngineManager.runOnMainThread {
            (engine as RoomEngineManager).engine.stopPlayRemoteVideo(userId, StreamType.CAMERA_STREAM.value)
        }
        RoomEngineManager.runOnMainThread {
            (engine as RoomEngineManager).engine.stopPlayRemoteVideo(userId, StreamType.CAMERA_STREAM_LOW.value)
        }

        if (notifyEngine) {
            engine.startPlayStream(userId, StreamType.CAMERA_STREAM, null)
            engine.startPlayStream(userId, StreamType.CAMERA_STREAM_LOW, null)
        }

        // Removing the user lowers the count that decides when new starts fall back to the low
        // stream.
        cameraUserIds.remove(userId)
        streamInfos.remove(userId)
    }

    companion object {
        /**
         * Created on first access and then shared; by lazy synchronizes that first creation by
         * default.
         */
        val managerHolder: VideoStreamManager by lazy { VideoStreamManager() }
    }
}
