/*
 * Calls onWillLeaveRoom with the stored room ID on each callback it is applied to.
 */
package io.trtc.tuikit.atomicxcore.impl.live

internal class WillLeaveRoomNotifier(private val roomId: String) : (RoomLeaveCallback) -> Unit {
    override fun invoke(listener: RoomLeaveCallback) {
        listener.onWillLeaveRoom(roomId)
    }
}
