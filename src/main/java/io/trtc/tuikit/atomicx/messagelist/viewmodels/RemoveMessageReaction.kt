/*
 * Removes one reaction from a message through a MessageActionStore created for that message,
 * passing the outcome to a RemoveMessageReactionCallback.
 */
package io.trtc.tuikit.atomicx.messagelist.viewmodels

import io.trtc.tuikit.atomicxcore.api.message.MessageActionStore
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo

suspend fun removeMessageReaction(message: MessageInfo, reactionID: String) {
    val messageAction = MessageActionStore.create(message)
    messageAction.removeMessageReaction(reactionID, RemoveMessageReactionCallback(reactionID))
}
