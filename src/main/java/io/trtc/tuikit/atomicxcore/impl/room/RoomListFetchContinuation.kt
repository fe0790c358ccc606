/*
 * Loads and merges the room's participant data, keeping isRequestLimited set while it runs. User
 * info is fetched on every call. Invitation and participant pages are fetched only until the store
 * is marked initialized, and then the merged list is rebuilt. Any failure is mapped to a code and
 * a message before reaching the completion handler.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import app.room.ErrorCode
import io.trtc.tuikit.atomicxcore.api.ListResultCompletionHandler
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipant

suspend fun RoomListFetchContinuation(
    manager: RoomParticipantStoreImpl,
    roomID: String,
    currentUserId: String,
    completion: ListResultCompletionHandler<RoomParticipant>?
) {
    // The flag is cleared at the end whether the body succeeds or fails, because runCatching
    // absorbs the error.
    manager.isRequestLimited = true
    runCatching {
        manager.fetchUserInfoList(roomID)
        // isInitialized is set only after both page fetches succeed, so a failure here causes them
        // to be retried on the next call.
        if (!manager.isInitialized) {
            manager.fetchInvitationListPage(currentUserId)
            manager.fetchParticipantListPage(currentUserId)
            manager.isInitialized = true
        }
        manager.refreshMergedParticipants()
    }.onSuccess {
        // Returns the merged list and the current cursor as they stand after
        // refreshMergedParticipants.
        completion?.onSuccess(manager.participantListFlow.value, manager.cursorFlow.value)
    }.onFailure { error ->
        val code: Int
        val message: String
        // A RoomErrorException keeps its own code. Any other error becomes FAILED, with "unknown
        // error" used when it has no message.
        when (error) {
            is RoomErrorException -> {
                code = error.code
                message = error.errorMessage
            }
            else -> {
                code = ErrorCode.FAILED.code
                message = error.message ?: "unknown error"
            }
        }
        manager.logger.error("handleError failed: $code, $message")
        completion?.onFailure(code, message)
    }
    manager.isRequestLimited = false
}
