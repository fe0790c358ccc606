package app.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** A message with its title and a 确定 that closes it (app.adoption.DetailCardsContent). */
@Composable
fun MessageDialog(onDismiss: () -> Unit, title: String, message: String) = AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = { TextButton(onDismiss) { Text("确定") } },
    title = { Text(title) },
    text = { Text(message) }
)
