/*
 * Shows the privacy consent as an alert dialog whose texts all come from string resources. The two
 * agreement names are tappable texts, each calling its own callback, while agree and decline go to
 * their own buttons.
 */
package app.login

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.ColorPalette
import com.torvevel.babyfriend.R

/** The privacy consent dialog of the login page, with links to both agreements. */
@Composable
fun PrivacyDialog(onAgree: () -> Unit, onDecline: () -> Unit, onUserAgreement: () -> Unit, onPrivacyPolicy: () -> Unit) {
    // The dismiss request does nothing, so back or an outside tap leaves the dialog up. Only the
    // caller, reacting to agree or decline, removes it.
    AlertDialog(
        onDismissRequest = {},
        title = { Text(stringResource(R.string.privacy_title)) },
        text = {
            Column {
                Text(stringResource(R.string.privacy_message))
                // The two links sit side by side with no spacing or separator between them.
                Row {
                    Text(stringResource(R.string.login_agreement_user), Modifier.clickable(onClick = onUserAgreement), color = ColorPalette.primary)
                    Text(stringResource(R.string.login_agreement_privacy), Modifier.clickable(onClick = onPrivacyPolicy), color = ColorPalette.primary)
                }
            }
        },
        confirmButton = { TextButton(onClick = onAgree) { Text(stringResource(R.string.privacy_agree)) } },
        dismissButton = { TextButton(onClick = onDecline) { Text(stringResource(R.string.privacy_decline)) } },
    )
}
