/*
 * Stores one page of users who reacted to a message in the user-list store, along with the cursor
 * for the next page and whether more remain, then reports to the handler. The cursor must be kept
 * for the next request to continue from this page. A null result is reported as failure with code
 * 6017 and leaves the store unchanged.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMMessageReactionUserResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.login.UserProfile

/**
 * ReactionUserListCallback
 *
 * Callback class for handling reaction user list fetch operations.
 *
 * Example usage:
 * ```
 * ReactionUserListCallback(userListStore, handler)
 * ```
 *
 * Callback for reaction user list fetch operations.
 */
internal class ReactionUserListCallback(
    private val userListStore: _MessageUserListStore,
    private val handler: CompletionHandler?
) : V2TIMValueCallback<Any?> {
    
    override fun onSuccess(data: Any?) {
        val result = data as V2TIMMessageReactionUserResult?
        if (result != null) {
            // Update nextSeq
            userListStore.reactionNextSeq = result.nextSeq
            
            // Create user profiles
            val profiles = result.userInfoList?.map { userInfo ->
                UserProfile(
                    userInfo.userID ?: "",
                    userInfo.nickName,
                    userInfo.faceUrl
                ).apply {
                    // The UserProfile constructor takes no birthday, so it is set afterwards; a
                    // null userID becomes an empty string.
                    birthday = userInfo.birthday
                }
            } ?: emptyList()
            
            // Update state
            userListStore.userList.value = profiles
            // The user list is replaced by this page rather than appended to, and hasMoreUsers is
            // the inverse of isFinished.
            userListStore.hasMoreUsers.value = !result.isFinished
            
            // Call success
            handler?.onSuccess()
        } else {
            // Result is null
            handler?.onFailure(6017, "Result is null")
        }
    }
    
    override fun onError(code: Int, desc: String?) {
        // A null error description becomes an empty string.
        handler?.onFailure(code, desc ?: "")
    }
}
