/*
 * Wraps a send-message callback in a composable item that renders GroupActionButtons with that
 * callback when invoked.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class GroupActionButtonsItem(
    private val onSendMessageClick: () -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        GroupActionButtons(onSendMessageClick = onSendMessageClick)
    }
}
