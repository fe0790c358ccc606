/*
 * Listens to room engine events for one live core view and turns them into view actions. Being
 * kicked out or having the room dismissed unbinds the view's room observers, seat changes pick the
 * video mute placeholder, and video-state changes are logged and passed to stopRemoteStream. The
 * view is reached only through a weak reference, so each callback does nothing once it has been
 * collected.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import app.room.engine.RoomEngineManager
import app.util.DismissReason
import app.util.KickedReason
import app.util.OperatorType
import app.util.RoomEventListener
import app.util.SeatUser
import app.util.StreamType
import io.trtc.tuikit.atomicxcore.api.live.deprecated.LiveCoreViewDeprecated
import io.trtc.tuikit.atomicxcore.api.view.LiveCoreView
import io.trtc.tuikit.atomicxcore.api.view.LoggerFactory
import io.trtc.tuikit.atomicxcore.impl.common.Logger
import java.lang.ref.WeakReference

internal class LiveCoreViewObserver(coreView: LiveCoreView) : RoomEventListener() {
    /**
     * The identity hash is captured once and printed as oid in the log line, so messages from
     * separate instances can be told apart.
     */
    private val hashId: Int = hashCode()
    private val logger: Logger = LoggerFactory.getLogger(
        "LiveCoreViewImplObserver",
        "file",
        "AtomicXCore-Live",
        "LiveCoreViewImplObserver"
    )
    private var viewRef = WeakReference(coreView)
    override fun onKickedOutOfRoom(roomId: String?, reason: KickedReason?, message: String?) {
        viewRef.get()?.unbindRoomObservers()
    }

    override fun onRoomDismissed(roomId: String?, reason: DismissReason?) {
        viewRef.get()?.unbindRoomObservers()
    }

    override fun onSeatListChanged(
        seatList: MutableList<SeatUser?>,
        seatedList: MutableList<SeatUser>?,
        leftList: MutableList<SeatUser>?
    ) {
        // Only a view that is a LiveCoreViewDeprecated carries placeholder bitmaps, so other views
        // skip seat handling entirely.
        val liveCoreViewDeprecated = viewRef.get() as? LiveCoreViewDeprecated
        if (liveCoreViewDeprecated != null) {
            // A seat counts as occupied when its user id is neither null nor empty. For example,
            // seats with ids a, empty and b give two occupied seats, so isConnecting is true and
            // the small placeholder is chosen.
            val isConnecting = seatList
                .filter { !it?.userId.isNullOrEmpty() }
                .size
                .let { it > 1 }
            // Both bitmaps must be set; if either one is missing, the engine's mute image is left
            // as it was.
            if (liveCoreViewDeprecated.bigPlaceholderBitmap != null && liveCoreViewDeprecated.smallPlaceholderBitmap != null) {
                val image = if (isConnecting) {
                    liveCoreViewDeprecated.smallPlaceholderBitmap
                } else {
                    liveCoreViewDeprecated.bigPlaceholderBitmap
                }
                RoomEngineManager.getInstance().engine.getTrtcCloud().setVideoMuteImage(image, 5)
            }
        }
    }

    override fun onUserVideoStateChanged(
        userId: String,
        streamType: StreamType,
        hasVideo: Boolean,
        reason: OperatorType?
    ) {
        logger.log(
            0,
            "oid:$hashId, onUserVideoStateChanged:" +
                    "userId$userId, streamType$streamType, hasVideo$hasVideo, reason$reason" +
                    ""
        )

        // hasVideo is passed through, so the view decides what to do when the stream's video
        // appears or goes away.
        viewRef.get()?.stopRemoteStream(userId, streamType, hasVideo)
    }

}
