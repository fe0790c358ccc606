/*
 * Submits the snapshot's phone and code. Success emits LoginSuccess, and an ApiException toasts
 * its message or a default when blank. submitting is cleared on every path.
 */
package app.login

import app.api.AuthService
import com.torvevel.babyfriend.core.network.ApiException
import kotlinx.coroutines.flow.update

/** 手机号验证码登录提交，结束时清除提交中状态。 */
suspend fun PhoneInputViewModel.submitLogin(snapshot: UiState) {
    try {
        AuthService.loginWithPhone(
            phone = snapshot.phone,
            smsCode = snapshot.code,
        )
        emitEvent(PhoneInputEvent.LoginSuccess)
    } catch (ex: ApiException) {
        emitEvent(PhoneInputEvent.ToastEvent(ex.message.orEmpty().ifBlank { "登录失败" }))
    } finally {
        _state.update { it.copy(submitting = false) }
    }
}
