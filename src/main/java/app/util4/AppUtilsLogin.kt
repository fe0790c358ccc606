/*
 * app.util4.AppUtils' log-in page and its pieces, under the names and parameters that AppUtils.kt gives them
 * (LoginScreen, BrandLogo, LoginForm, LoginTextField, SendCodeButton, PrimaryButton, AgreementRow,
 * OtherLoginSection), with getStringRes and the TextButton name the address form's phone row calls.
 * AppUtils.kt stays out of the build (README, "Files left out"); these are written from its composables and
 * their callers, and the log-in route shows AppUtils.LoginScreen.
 */
package app.util4

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.chat.order.StateSetterAction
import app.handler.CallbackDispatcher
import app.login.PhoneInputEvent
import app.login.collectEvents
import app.login.PhoneInputViewModel
import app.login.PrivacyDialog
import app.login.UiState
import app.session.SessionManager
import app.theme.ColorPalette
import com.torvevel.babyfriend.R

object AppUtils {
    @JvmStatic
    @Composable
    fun getStringRes(stringId: Int): String = stringResource(stringId)

    /**
     * The log-in page: phone and code with a resend countdown, the agreement check, and WeChat sign-in.
     * [onWechatLogin] is handed a callback that takes the WeChat auth code. Without a view model it takes
     * the screen's own.
     */
    @JvmStatic
    @Composable
    fun LoginScreen(
        onLoginSuccess: () -> Unit,
        onNeedBindPhone: () -> Unit,
        onOpenAgreement: (String, String) -> Unit,
        onWechatLogin: (Any?) -> Unit,
        viewModel: PhoneInputViewModel?,
    ) {
        val vm = viewModel ?: viewModel<PhoneInputViewModel>()
        val context = LocalContext.current
        val state = vm.state.collectAsState().value
        LaunchedEffect(Unit) { vm.collectEvents(context, onLoginSuccess, onNeedBindPhone) }
        val userAgreement = stringResource(R.string.login_agreement_user)
        val privacyPolicy = stringResource(R.string.login_agreement_privacy)
        Box(Modifier.fillMaxSize().background(Color.White)) {
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                BrandLogo()
                LoginForm(
                    state, vm::onPhoneChange, vm::onCodeChange, vm::sendSmsCode, vm::submit, { vm.toggleAgreement() },
                    { onOpenAgreement("https://www.vendor.example/useagreement", userAgreement) },
                    { onOpenAgreement("https://www.vendor.example/userprivacy", privacyPolicy) },
                )
                // The auth code goes to CallbackDispatcher kind 10: WeChat login, once the agreement is checked.
                val wechatCallback = remember(vm) { CallbackDispatcher(10, vm) }
                OtherLoginSection {
                    if (!vm.state.value.agreementChecked) {
                        vm.emitEvent(PhoneInputEvent.ToastEvent("请阅读协议"))
                    } else {
                        onWechatLogin(wechatCallback)
                    }
                }
            }
            // Shown until the user agrees; agreeing saves the consent and starts the SDKs.
            val showPrivacy = remember { mutableStateOf<Any?>(!SessionManager.sp.getBoolean("privacy_policy_accepted", false)) }
            if (showPrivacy.value == true) {
                val agree = remember { StateSetterAction(showPrivacy, 12) }
                PrivacyDialog(
                    onAgree = { agree() },
                    onDecline = { (context as? Activity)?.finish() },
                    onUserAgreement = { onOpenAgreement("https://www.vendor.example/useagreement", userAgreement) },
                    onPrivacyPolicy = { onOpenAgreement("https://www.vendor.example/userprivacy", privacyPolicy) },
                )
            }
            if (state.wechatLogging) {
                Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f)), contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        CircularProgressIndicator(color = Color.White)
                        Text("登录中...", color = Color.White, fontSize = 14.sp)
                    }
                }
            }
        }
    }

    /** The brand mark and slogan over the welcome lines. */
    @JvmStatic
    @Composable
    fun BrandLogo() {
        Spacer(Modifier.height(72.dp))
        Text("贝", fontSize = 40.sp, fontWeight = FontWeight.Bold, color = ColorPalette.primary)
        Text(stringResource(R.string.login_brand_slogan), fontSize = 13.sp, color = ColorPalette.textSecondary)
        Spacer(Modifier.height(32.dp))
        Text(stringResource(R.string.login_welcome_back), Modifier.fillMaxWidth(), fontSize = 11.sp, color = ColorPalette.textSecondary)
        Spacer(Modifier.height(8.dp))
        Text(stringResource(R.string.login_start), Modifier.fillMaxWidth(), fontSize = 24.sp, fontWeight = FontWeight.Bold, color = ColorPalette.textPrimary)
        Spacer(Modifier.height(24.dp))
    }

    /** The phone and code fields, the send-code button, 登录 and the agreement row. */
    @JvmStatic
    @Composable
    fun LoginForm(
        state: UiState,
        onPhoneChange: (String) -> Unit,
        onCodeChange: (String) -> Unit,
        onSendCode: () -> Unit,
        onSubmit: () -> Unit,
        onToggleAgreement: () -> Unit,
        onUserAgreement: () -> Unit,
        onPrivacyPolicy: () -> Unit,
    ) {
        LoginTextField(state.phone, onPhoneChange, stringResource(R.string.login_phone_hint), Modifier.fillMaxWidth())
        Spacer(Modifier.height(12.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            LoginTextField(state.code, onCodeChange, stringResource(R.string.login_code_hint), Modifier.weight(1f))
            Spacer(Modifier.width(8.dp))
            SendCodeButton(state, onSendCode)
        }
        Spacer(Modifier.height(24.dp))
        PrimaryButton(stringResource(R.string.login_submit), !state.submitting, onSubmit)
        AgreementRow(state.agreementChecked, onToggleAgreement, onUserAgreement, onPrivacyPolicy)
    }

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

    /** The page's full-width rounded button. */
    @JvmStatic
    @Composable
    fun PrimaryButton(text: String, enabled: Boolean, onClick: () -> Unit) {
        Button(onClick = onClick, enabled = enabled, modifier = Modifier.fillMaxWidth().height(48.dp), shape = RoundedCornerShape(24.dp)) {
            Text(text)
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

    /** 其他登录方式 and its 微信登录. */
    @JvmStatic
    @Composable
    fun OtherLoginSection(onWechatClick: () -> Unit) {
        Spacer(Modifier.height(40.dp))
        Text(stringResource(R.string.login_other), fontSize = 12.sp, color = ColorPalette.textSecondary)
        Spacer(Modifier.height(16.dp))
        TextButton(onClick = onWechatClick) { Text(stringResource(R.string.login_wechat)) }
    }
}
