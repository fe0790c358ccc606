/*
 * Publishes a user long-press on the EventBus as a map tagged with source MessageList, carrying
 * the user ID and the message fixed at construction.
 */
package io.trtc.tuikit.atomicx.messagelist.ui

import io.trtc.tuikit.atomicx.basecomponent.utils.EventBus
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo

internal class UserLongPressHandler(
    private val message: MessageInfo,
) : Function1<String, Unit> {
    override fun invoke(userID: String) {
        EventBus.post(
            mapOf(
                "source" to "MessageList",
                "event" to "onUserLongPress",
                "userID" to userID,
                "message" to message,
            ),
        )
    }
}
