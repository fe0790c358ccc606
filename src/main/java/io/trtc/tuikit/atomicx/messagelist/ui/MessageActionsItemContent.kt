/*
 * Builds one row of the message action list from its index, and ties the row's click to both a
 * shared callback and the action itself.
 */
package io.trtc.tuikit.atomicx.messagelist.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageUIAction
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo

internal class MessageActionsItemContent(private val items: List<MessageUIAction>, private val onActionClick: () -> Unit, private val message: MessageInfo) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val action: MessageUIAction = items[index]
        // On click, onActionClick runs first, and then the action is invoked with the stored
        // message.
        MessageAction(action.name, action.icon, action.dangerousAction, {
            onActionClick()
            action.action(message)
        })
    }
}
