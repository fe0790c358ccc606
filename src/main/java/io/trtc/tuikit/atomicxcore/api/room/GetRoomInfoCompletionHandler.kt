/*
 * Callback pair for a room-info request: either one RoomInfo, or an error code and description.
 */
package io.trtc.tuikit.atomicxcore.api.room

interface GetRoomInfoCompletionHandler {
    fun onSuccess(roomInfo: RoomInfo)
    fun onFailure(code: Int, desc: String)
}
