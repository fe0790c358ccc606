/*
 * Collects the login page's PhoneInputEvent flow. A toast event shows its message briefly,
 * LoginSuccess calls onLoginSuccess, and LoginFailure calls onNeedBindPhone.
 */
package app.login

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector

/** 处理登录页事件：提示文字、登录成功、需要绑定手机号 */
class SubmitObjectContinuation(
    private val context: Context,
    private val onLoginSuccess: () -> Unit,
    private val onNeedBindPhone: () -> Unit,
    private val kind: Int,
) : FlowCollector<PhoneInputEvent> {
    override suspend fun emit(value: PhoneInputEvent) {
        when (value) {
            is PhoneInputEvent.ToastEvent -> Toast.makeText(context, value.message, Toast.LENGTH_SHORT).show()
            PhoneInputEvent.LoginSuccess -> onLoginSuccess()
            // A LoginFailure shows no message of its own; it only calls the bind-phone callback.
            PhoneInputEvent.LoginFailure -> onNeedBindPhone()
        }
    }
}
