/*
 * Converts one page of call invitations into RoomCall objects and passes them with the cursor to
 * an optional handler. Errors reach the handler as a code and message.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import app.room.ErrorCode
import live.conference.ErrorCallback
import com.tencent.cloud.tuikit.engine.extension.TUIConferenceInvitationManager.InvitationListResult
import io.trtc.tuikit.atomicxcore.api.room.RoomCall
import io.trtc.tuikit.atomicxcore.api.ListResultCompletionHandler

class ListResultCallbackAdapter(
    private val handler: ListResultCompletionHandler<RoomCall?>?
) : ErrorCallback {

    fun onSuccess(result: InvitationListResult) {
        // A null handler drops both the page and the cursor without any other effect.
        handler?.onSuccess(result.invitationList.map { RoomModelConverter.toRoomCall(it) }, result.cursor)
    }

    override fun onError(error: ErrorCode, message: String) {
        handler?.onFailure(error.code, message)
    }
}
