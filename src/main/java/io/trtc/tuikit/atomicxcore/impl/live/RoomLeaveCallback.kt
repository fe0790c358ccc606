/*
 * Subclasses must implement onWillLeaveRoom; onDidLeaveRoom is optional and does nothing by
 * default.
 */
package io.trtc.tuikit.atomicxcore.impl.live

abstract class RoomLeaveCallback {
    abstract fun onWillLeaveRoom(liveID: String)

    open fun onDidLeaveRoom(liveID: String) {
        //Not Implement
    }
}
