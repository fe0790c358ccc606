package io.trtc.tuikit.atomicx.messagelist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo

/** How many have read a message of one's own, and how many not yet. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MessageReadReceiptDialog(
    visible: Boolean,
    message: MessageInfo?,
    onDismiss: () -> Unit,
    onUserClick: (String) -> Unit,
) {
    if (!visible || message == null) return
    val colors = LocalTheme.current.colors
    val receipt = message.receipt
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = colors.bgColorDialog) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.message_list_read_receipt_detail), color = colors.textColorPrimary, fontSize = 16.sp)
            Text(
                stringResource(R.string.message_list_read_receipt_read_by) + " " + (receipt?.readCount ?: if (receipt?.isPeerRead == true) 1 else 0),
                color = colors.textColorPrimary, fontSize = 14.sp
            )
            Text(
                stringResource(R.string.message_list_read_receipt_delivered_to) + " " + (receipt?.unreadCount ?: 0),
                color = colors.textColorSecondary, fontSize = 14.sp
            )
        }
    }
}
