/*
 * Maps each per-key conference invitation outcome to its public RoomCallResult and passes the map,
 * or an error code and message, to an optional handler; with a null handler both results are
 * dropped.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import app.room.ErrorCode
import live.conference.InvitationResult
import io.trtc.tuikit.atomicxcore.api.room.CallUserToRoomCompletionHandler
import io.trtc.tuikit.atomicxcore.api.room.RoomCallResult

internal class CallUserToRoomResultAdapter(private val callback: CallUserToRoomCompletionHandler?) {
    fun onSuccess(resultMap: Map<String, InvitationResult>) {
        // Keys are kept as they are, so {"u1": ALREADY_IN_CONFERENCE} becomes {"u1":
        // ALREADY_IN_ROOM}.
        val converted = resultMap.mapValues { (_, result) ->
            when (result) {
                InvitationResult.SUCCESS -> RoomCallResult.SUCCESS
                InvitationResult.ALREADY_IN_INVITATION_LIST -> RoomCallResult.ALREADY_IN_CALLING
                InvitationResult.ALREADY_IN_CONFERENCE -> RoomCallResult.ALREADY_IN_ROOM
            }
        }
        callback?.onSuccess(converted.toMap())
    }

    fun onError(error: ErrorCode, message: String) {
        callback?.onFailure(error.code, message)
    }
}
