/*
 * Applies a batch of emoji reaction results to the messages in the store, then reports completion
 * to an optional handler. Each message looks up its result by ID. Its reactions become
 * MessageReaction objects carrying the reacting users' profiles, and the whole list is rewritten
 * in one flow update. Messages with no matching result keep their current reactions. On error, the
 * failure goes straight to the handler and the store is not changed.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMMessageReactionResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.login.UserProfile
import io.trtc.tuikit.atomicxcore.api.message.MessageReaction
import kotlinx.coroutines.flow.update

/**
 * MessageReactionsCallback
 *
 * Callback class for handling message reactions (emoji).
 *
 * Example usage:
 * ```
 * MessageReactionsCallback(handler, store)
 * ```
 *
 * Callback for message reactions (emoji).
 */
internal class MessageReactionsCallback(
    private val handler: CompletionHandler?,
    private val store: MessageListStoreImpl
) : V2TIMValueCallback<Any?> {
    
    override fun onSuccess(data: Any?) {
        @Suppress("UNCHECKED_CAST")
        val results = data as List<V2TIMMessageReactionResult>?
        if (results != null) {
            store.messageListFlow.update { currentMessages ->
                currentMessages.map { message ->
                    val reactionResult = results.firstOrNull { 
                        it.messageID == message.msgID 
                    }
                    
                    // A result with a null reaction list leaves the message's reactions as they
                    // were, while an empty list clears them.
                    if (reactionResult != null && reactionResult.reactionList != null) {
                        // A null reaction ID becomes an empty string, and a null partial user list
                        // becomes no profiles.
                        val reactions = reactionResult.reactionList.map { v2Reaction ->
                            MessageReaction(v2Reaction.reactionID ?: "").apply {
                                totalUserCount = v2Reaction.totalUserCount
                                reactedByMyself = v2Reaction.reactedByMyself
                                partialUserList = (v2Reaction.partialUserList ?: emptyList()).map { userInfo ->
                                    UserProfile(
                                        userInfo.userID ?: "",
                                        userInfo.nickName,
                                        userInfo.faceUrl
                                    ).apply {
                                        // The UserProfile constructor takes only ID, nickname and
                                        // avatar, so birthday is copied after construction.
                                        birthday = userInfo.birthday
                                    }
                                }
                            }
                        }
                        message.copy(reactionList = reactions)
                    } else {
                        message
                    }
                }
            }
        }
        // This runs even when the data is null, so the handler reports success although no message
        // was changed.
        handler?.onSuccess()
    }
    
    /**
     * A null description is passed on as an empty string, and the store is left unchanged.
     */
    override fun onError(code: Int, desc: String?) {
        handler?.onFailure(code, desc ?: "")
    }
}
