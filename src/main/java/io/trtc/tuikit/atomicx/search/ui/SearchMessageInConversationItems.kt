/*
 * Adds one tappable row per found message to a lazy list, with the sender above the text, but only
 * once the search has run. The states arrive untyped and are cast here, so the caller must put a
 * Boolean in searched and a list of MessageInfo in results.
 */
package io.trtc.tuikit.atomicx.search.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo

/**
 * The messages found in one conversation (app.comment.ScreenLambda kind 12, which calls it as
 * `SearchMessageInConversationScreenKt.b`): [results]' list, once [searched] is true; a tap hands a message to [onClick].
 */
object SearchMessageInConversationItems {
    @JvmStatic
    fun b(results: MutableState<*>, onClick: (Any?) -> Unit, @Suppress("UNUSED_PARAMETER") keyword: MutableState<*>, searched: MutableState<*>, scope: LazyListScope): Any {
        // Only a value of exactly true goes on; false, null or any other value adds no rows.
        if (searched.value != true) return Unit
        val messages = results.value as List<*>
        scope.items(messages.size) { index ->
            val message = messages[index] as MessageInfo
            val colors = LocalTheme.current.colors
            Column(Modifier.fillMaxWidth().clickable { onClick(message) }.padding(horizontal = 16.dp, vertical = 10.dp)) {
                // Shows the nickname if it is non-empty, else the user ID, else a blank: a
                // nickname of "" with ID "u1" shows "u1".
                Text(message.sender?.nickname?.takeIf { it.isNotEmpty() } ?: message.sender?.userID.orEmpty(), color = colors.textColorSecondary, fontSize = 12.sp)
                Text(message.messageBody?.text.orEmpty(), color = colors.textColorPrimary, fontSize = 14.sp)
            }
        }
        return Unit
    }
}
