/*
 * Shows a 14dp read or unread icon after the user's own message when it asked for read receipts
 * and was sent successfully, and draws nothing for any other message.
 * restartMessageReadReceiptIndicator runs it again through runComposable.
 */
package io.trtc.tuikit.atomicx.messagelist.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageStatus

/** For an own sent message that asked for read receipts: read by all, or still unread by some. */
@Composable
fun MessageReadReceiptIndicator(message: MessageInfo, modifier: Modifier = Modifier) {
    // If any one of the three checks fails, the function returns before composing anything.
    if (!message.isSelf || !message.needReadReceipt || message.status != MessageStatus.SEND_SUCCESS) return
    val receipt = message.receipt
    // A null receipt counts as unread. isPeerRead alone is enough; otherwise unreadCount must be 0
    // and readCount above 0. So unread 0 with read 0 shows the unread icon, and unread 0 with read
    // 3 shows all read.
    val allRead = receipt != null && (receipt.isPeerRead || (receipt.unreadCount == 0 && receipt.readCount > 0))
    Image(
        painter = painterResource(if (allRead) R.drawable.message_list_all_read_icon else R.drawable.message_list_unread_icon),
        contentDescription = null,
        modifier = modifier.size(14.dp)
    )
}

/** The indicator's restart (io.trtc.tuikit.atomicx.messagelist.MessageRowRenderer's kind 2). */
fun restartMessageReadReceiptIndicator(message: MessageInfo, modifier: Modifier, changed: Int, defaults: Int, composer: androidx.compose.runtime.Composer, changedAgain: Int): Any {
    app.navigation.runComposable(composer) { MessageReadReceiptIndicator(message, modifier) }
    return Unit
}
