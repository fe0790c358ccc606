/*
 * Requests an SMS code. On success it toasts and restarts the countdown in viewModelScope, so the
 * countdown outlives this call. On failure it toasts the exception message.
 */
package app.login

import androidx.lifecycle.viewModelScope
import app.api.AuthService
import com.torvevel.babyfriend.core.network.ApiException
import kotlinx.coroutines.launch

/** 发送验证码，成功后重新开始倒计时 */
suspend fun PhoneInputViewModel.sendCode(phone: String) {
    try {
        AuthService.sendSmsCode(phone)
        emitEvent(PhoneInputEvent.ToastEvent("发送成功"))
        // The old job is cancelled first so two countdowns never decrement the same state.
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            countdown()
        }
    } catch (ex: ApiException) {
        emitEvent(PhoneInputEvent.ToastEvent(ex.message.orEmpty()))
    } catch (ex: Throwable) {
        emitEvent(PhoneInputEvent.ToastEvent(ex.message ?: "发送失败"))
    }
}
