/*
 * The log-in page's own pieces under the minified names app.util4.AppUtils gives them: its state's fields (UiState's,
 * read by their minified names), its view model's state flow (b); c_2 the phone row
 * (ComposeContent kind 0), b_2 the agreement links (even kinds the user agreement, odd ones the privacy policy,
 * opened in the page's web view as the settings page opens them), d_2 the page's event collection.
 */
package e7

import android.content.Context
import androidx.compose.runtime.Composer
import app.login.ComposeContent
import app.login.PhoneInputViewModel
import app.login.UiState
import app.login.collectEvents
import app.navigation.runComposable
import kotlinx.coroutines.CoroutineScope

val UiState.c: Boolean get() = agreementChecked
val UiState.d: Boolean get() = countingDown
val UiState.e: Int get() = countdownSeconds
val UiState.f: Boolean get() = submitting
val UiState.g: Boolean get() = wechatLogging
val PhoneInputViewModel.b get() = state

/** The row's content, as the input box calls it. */
fun c_2(kind: Int, owner: Any?, extra: Any?): (Composer, Int) -> Unit = { composer, _ ->
    runComposable(composer) { ComposeContent(kind, owner, extra)() }
}

class b_2(private val open: (String, String) -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind % 2 == 0) open("https://www.vendor.example/useagreement", "用户服务协议")
        else open("https://www.vendor.example/userprivacy", "隐私政策")
    }
}

/** The page's effect: its events (toasts, log-in done, phone to bind) handled until the page goes. */
fun d_2(viewModel: PhoneInputViewModel, context: Context, onLoginSuccess: () -> Unit, onNeedBindPhone: () -> Unit, continuation: Any?):
    suspend CoroutineScope.() -> Unit = { viewModel.collectEvents(context, onLoginSuccess, onNeedBindPhone) }
