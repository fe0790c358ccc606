/*
 * Updates the audience store's banned list after an admin mute or unmute succeeds, then completes
 * the caller's handler; a failure only logs and forwards the code and message.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import app.room.ErrorCode
import app.util.ResultCallback

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.LiveUserInfo
import kotlinx.coroutines.flow.update

internal class DisableSendMessageCallback(
    private val store: LiveAudienceStoreImpl,
    private val userID: String?,
    private val completionHandler: CompletionHandler?,
    private val isDisable: Boolean
) : ResultCallback {
    override fun onSuccess() {
        store.logger.log(0, "Response: disableSendingMessageByAdmin success")
        // With a null userID the list is left untouched, but the handler still receives success.
        userID?.let { id ->
            if (isDisable) {
                // A mute adds an entry only when the ID is absent, so muting "u1" twice leaves one
                // "u1" entry whose LiveUserInfo carries only the ID.
                val exists = store.bannedUserList.value.any { it.userID == id }
                if (!exists) {
                    val list = store.bannedUserList.value.toMutableList()
                    list.add(LiveUserInfo(id))
                    store.bannedUserList.update { list }
                }
            } else {
                // An unmute removes every entry with that ID and does nothing if there is none.
                store.bannedUserList.update { current -> current.filter { it.userID != id }.toMutableList() }
            }
        }
        completionHandler?.onSuccess()
    }

    override fun onError(error: ErrorCode?, message: String?) {
        store.logger.log(2, "Response: disableSendingMessageByAdmin failed code=${error?.code}, message=$message")
        // A missing error becomes code -1 and a missing message becomes an empty string.
        completionHandler?.onFailure(error?.code ?: -1, message ?: "")
    }
}
