/*
 * Notification that passes the stored room ID to a listener's onWillLeaveRoom.
 */
package io.trtc.tuikit.atomicxcore.impl.live

internal class RoomWillLeaveNotifier(private val roomId: String) : (RoomLeaveCallback) -> Unit {
    override fun invoke(listener: RoomLeaveCallback) {
        listener.onWillLeaveRoom(roomId)
    }
}
