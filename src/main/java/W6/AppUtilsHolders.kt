/*
 * The log-in page's pieces under the minified names app.util4.AppUtils gives them: i0_2.k a remembered state
 * (mutableStateOf stored in the composition), b0_2 the WeChat button (the agreement first; then WeChat's auth code
 * goes to CallbackDispatcher kind 10: WeChat log-in).
 */
package W6

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.handler.CallbackDispatcher
import app.login.PhoneInputEvent
import app.login.PhoneInputViewModel
import app.login.UiState

object i0_2 {
    @JvmStatic
    fun k(value: Any?, composer: Composer): MutableState<Any?> = mutableStateOf(value).also { composer.updateRememberedValue(it) }
}

class b0_2(
    private val context: Context, private val onWechatLogin: (Any?) -> Unit, private val uiState: MutableState<Any?>,
    private val viewModel: PhoneInputViewModel,
) : () -> Unit {
    override fun invoke() {
        if (!(uiState.value as UiState).agreementChecked) viewModel.emitEvent(PhoneInputEvent.ToastEvent("请阅读协议"))
        else onWechatLogin(CallbackDispatcher(10, viewModel))
    }
}
