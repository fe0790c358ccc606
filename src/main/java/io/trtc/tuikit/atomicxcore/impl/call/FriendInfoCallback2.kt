/*
 * Finishes the friend-info lookup that updateParticipantStatus starts for a participant not yet in
 * participantsFlow, adding that participant to the flow when the lookup ends, with a display name
 * on success or with only id and status on failure.
 */
package io.trtc.tuikit.atomicxcore.impl.call

import app.room.ErrorCallback
import io.trtc.tuikit.atomicxcore.api.call.CallParticipantInfo
import kotlinx.coroutines.flow.update

internal class FriendInfoCallback2(
    private val store: CallStoreImpl,
    private val info: CallParticipantInfo
) : ErrorCallback<List<CallParticipantInfo>> {

    override fun onError(errCode: Int, errMsg: String?) {
        val errorMessage = "getFriendsInfo fail, errCode: $errCode errMsg: $errMsg"
        CallLogger.log(2, errorMessage)

        store.participantsFlow.update { participants ->
            participants.plus(info).toMutableSet()
        }
    }

    override fun onSuccess(data: List<CallParticipantInfo>) {
        // The lookup asked for a single id, so only the first entry is read.
        val friendInfo = data[0]
        // Set membership compares whole objects, so two entries with the same id but different
        // fields could coexist; checking by id keeps a second lookup from adding a duplicate.
        if (store.participantsFlow.value.any { participant ->
                participant.id == friendInfo.id
            }) {
            return
        }

        // Display name prefers remark, then name, then id, e.g. remark "" and name "Ann" gives
        // "Ann".
        val participantName = when {
            friendInfo.remark.isNotEmpty() -> friendInfo.remark
            friendInfo.name.isNotEmpty() -> friendInfo.name
            else -> friendInfo.id
        }

        info.name = participantName
        info.avatarUrl = friendInfo.avatarUrl

        store.participantsFlow.update { participants ->
            participants.plus(info).toMutableSet()
        }
    }
}
