/*
 * Dialogs of app.util4.AppUtils under the minified holder a.a_2, with the composer passed by hand: e the log-in
 * page's privacy consent (app.login.PrivacyDialog), a a two-button prompt (title, message, confirm and dismiss labels).
 */
package a

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import app.login.PrivacyDialog
import app.navigation.runComposable

object a_2 {
    @JvmStatic
    fun e(onAgree: () -> Unit, onDecline: () -> Unit, onUserAgreement: () -> Unit, onPrivacyPolicy: () -> Unit, composer: Composer, changed: Int) =
        runComposable(composer) { PrivacyDialog(onAgree, onDecline, onUserAgreement, onPrivacyPolicy) }

    @JvmStatic
    fun a(
        title: String, message: String, confirm: String, dismiss: String, onDismiss: () -> Unit, onDismissClick: () -> Unit,
        onConfirm: () -> Unit, composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onConfirm) { Text(confirm) } },
            dismissButton = { TextButton(onDismissClick) { Text(dismiss) } },
            title = { Text(title) },
            text = { Text(message) },
        )
    }
}
