/*
 * Appends one page of users who reacted to a message to _MessageUserListStore and records the
 * cursor for the next page. A null result is reported as failure code 6017. A non-null result
 * always updates nextSeq and hasMoreUsers, even when its user list is empty or null.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMMessageReactionUserResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.login.UserProfile

class ReactionUserCallback(
    private val state: _MessageUserListStore,
    private val handler: CompletionHandler?
) : V2TIMValueCallback<V2TIMMessageReactionUserResult> {

    override fun onSuccess(result: V2TIMMessageReactionUserResult?) {
        result?.let {
            state.reactionNextSeq = it.nextSeq
            it.userInfoList?.let { users ->
                if (users.isNotEmpty()) {
                    // The new page is concatenated after the existing users, so earlier pages are
                    // kept, and a null userID becomes an empty string.
                    state.userList.value = state.userList.value + users.map { user ->
                        UserProfile(user.userID ?: "", user.nickName, user.faceUrl).apply {
                            birthday = user.birthday
                        }
                    }
                }
            }
            state.hasMoreUsers.value = !it.isFinished
            handler?.onSuccess()
        } ?: handler?.onFailure(6017, "Result is null")
    }

    override fun onError(code: Int, desc: String?) {
        handler?.onFailure(code, desc ?: "")
    }
}
