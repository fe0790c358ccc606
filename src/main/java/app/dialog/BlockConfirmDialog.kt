package app.dialog

import androidx.compose.runtime.Composable
import dialog.ConfirmDialogHost

/** Asks before blocking the other side of a chat. */
@Composable
fun BlockConfirmDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    ConfirmDialogHost("屏蔽该用户", "屏蔽后你们将互相不可见对方的内容与私信，可随时解除。", "屏蔽", onDismiss, onConfirm)
}
