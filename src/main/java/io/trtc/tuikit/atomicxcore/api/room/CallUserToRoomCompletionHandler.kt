package io.trtc.tuikit.atomicxcore.api.room

interface CallUserToRoomCompletionHandler {
    /** The result of the call for each user called. */
    fun onSuccess(result: Map<String, RoomCallResult>)
    fun onFailure(code: Int, desc: String)
}
