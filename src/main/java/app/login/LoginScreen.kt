package app.login

import android.app.Activity
import androidx.compose.foundation.background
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
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.chat.order.StateSetterAction
import app.handler.CallbackDispatcher
import app.session.SessionManager
import app.theme.ColorPalette
import app.util4.AppUtils
import com.torvevel.babyfriend.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The login page: phone and code with a resend countdown, the agreement check, and WeChat sign-in.
 * [onWechatLogin] is handed a callback that takes the WeChat auth code.
 */
@Composable
fun LoginScreen(
    onLoginSuccess: () -> Unit,
    onNeedBindPhone: () -> Unit,
    onOpenAgreement: (String, String) -> Unit,
    onWechatLogin: (Any?) -> Unit,
    viewModel: PhoneInputViewModel = viewModel(),
) {
    val context = LocalContext.current
    val state = viewModel.state.collectAsState().value
    LaunchedEffect(Unit) { viewModel.collectEvents(context, onLoginSuccess, onNeedBindPhone) }
    val userAgreement = stringResource(R.string.login_agreement_user)
    val privacyPolicy = stringResource(R.string.login_agreement_privacy)
    Box(Modifier.fillMaxSize().background(Color.White)) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(Modifier.height(72.dp))
            Text("贝", fontSize = 40.sp, fontWeight = FontWeight.Bold, color = ColorPalette.primary)
            Text(stringResource(R.string.login_brand_slogan), fontSize = 13.sp, color = ColorPalette.textSecondary)
            Spacer(Modifier.height(32.dp))
            Text(stringResource(R.string.login_welcome_back), Modifier.fillMaxWidth(), fontSize = 11.sp, color = ColorPalette.textSecondary)
            Spacer(Modifier.height(8.dp))
            Text(stringResource(R.string.login_start), Modifier.fillMaxWidth(), fontSize = 24.sp, fontWeight = FontWeight.Bold, color = ColorPalette.textPrimary)
            Spacer(Modifier.height(24.dp))
            AppUtils.LoginTextField(state.phone, viewModel::onPhoneChange, stringResource(R.string.login_phone_hint), Modifier.fillMaxWidth())
            Spacer(Modifier.height(12.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                AppUtils.LoginTextField(state.code, viewModel::onCodeChange, stringResource(R.string.login_code_hint), Modifier.weight(1f))
                Spacer(Modifier.width(8.dp))
                AppUtils.SendCodeButton(state, viewModel::sendSmsCode)
            }
            Spacer(Modifier.height(24.dp))
            Button(
                onClick = viewModel::submit,
                enabled = !state.submitting,
                modifier = Modifier.fillMaxWidth().height(48.dp),
                shape = RoundedCornerShape(24.dp),
            ) { Text(stringResource(R.string.login_submit)) }
            AppUtils.AgreementRow(
                state.agreementChecked,
                { viewModel.toggleAgreement() },
                { onOpenAgreement("https://www.vendor.example/useagreement", userAgreement) },
                { onOpenAgreement("https://www.vendor.example/userprivacy", privacyPolicy) },
            )
            Spacer(Modifier.height(40.dp))
            Text(stringResource(R.string.login_other), fontSize = 12.sp, color = ColorPalette.textSecondary)
            Spacer(Modifier.height(16.dp))
            // The auth code goes to CallbackDispatcher kind 10: WeChat login, once the agreement is checked.
            val wechatCallback = remember(viewModel) { CallbackDispatcher(10, viewModel) }
            TextButton(onClick = {
                if (!viewModel.state.value.agreementChecked) {
                    viewModel.emitEvent(PhoneInputEvent.ToastEvent("请阅读协议"))
                } else {
                    onWechatLogin(wechatCallback)
                }
            }) { Text(stringResource(R.string.login_wechat)) }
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
