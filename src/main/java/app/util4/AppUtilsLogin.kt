/*
 * The members of app.util4.AppUtils that other files call: the log-in page's own pieces (the phone and code
 * fields, the send-code button with its countdown, the agreement row) and the page itself, under the names and
 * parameters that AppUtils.kt gives them. AppUtils.kt stays out of the build (README, "Files left out"); these
 * are written from its composables and their callers, and the log-in page (app/login/LoginScreen.kt) is built
 * from them.
 */
package app.util4

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.login.PhoneInputViewModel
import app.login.UiState
import app.theme.ColorPalette
import com.torvevel.babyfriend.R

object AppUtils {
    @JvmStatic
    @Composable
    fun getStringRes(stringId: Int): String = stringResource(stringId)

    /** The log-in page (app/login/LoginScreen.kt); without a view model it takes the screen's own. */
    @JvmStatic
    @Composable
    fun LoginScreen(
        onLoginSuccess: () -> Unit,
        onNeedBindPhone: () -> Unit,
        onOpenAgreement: (String, String) -> Unit,
        onWechatLogin: (Any?) -> Unit,
        viewModel: PhoneInputViewModel?,
    ) = if (viewModel != null) app.login.LoginScreen(onLoginSuccess, onNeedBindPhone, onOpenAgreement, onWechatLogin, viewModel)
        else app.login.LoginScreen(onLoginSuccess, onNeedBindPhone, onOpenAgreement, onWechatLogin)

    /** A one-line field with its placeholder. */
    @JvmStatic
    @Composable
    fun LoginTextField(value: String, onValueChange: (String) -> Unit, placeholder: String, modifier: Modifier) =
        OutlinedTextField(value, onValueChange, modifier, singleLine = true, placeholder = { Text(placeholder) })

    /** The name the address form's phone row calls LoginTextField by. */
    @JvmStatic
    @Composable
    fun TextButton(text: String, onValueChange: (String) -> Unit, label: String, modifier: Modifier) =
        LoginTextField(text, onValueChange, label, modifier)

    /** 获取验证码, or the seconds left while the countdown runs (no tap then). */
    @JvmStatic
    @Composable
    fun SendCodeButton(state: UiState, onSend: () -> Unit) {
        TextButton(onClick = onSend, enabled = !state.countingDown) {
            Text(
                if (state.countingDown) String.format(stringResource(R.string.login_send_code_countdown), state.countdownSeconds)
                else stringResource(R.string.login_send_code),
                fontSize = 13.sp,
            )
        }
    }

    /** The agreement check: the box and its prefix toggle it, the two titles open the agreements. */
    @JvmStatic
    @Composable
    fun AgreementRow(agreed: Boolean, onToggle: () -> Unit, onUserAgreement: () -> Unit, onPrivacyPolicy: () -> Unit) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = agreed, onCheckedChange = { onToggle() })
            Text(stringResource(R.string.login_agreement_prefix), Modifier.clickable { onToggle() }, fontSize = 12.sp, color = ColorPalette.textSecondary)
            Text(stringResource(R.string.login_agreement_user), Modifier.clickable { onUserAgreement() }, fontSize = 12.sp, color = ColorPalette.primary)
            Text(stringResource(R.string.login_agreement_privacy), Modifier.clickable { onPrivacyPolicy() }, fontSize = 12.sp, color = ColorPalette.primary)
        }
    }
}
