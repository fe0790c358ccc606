/*
 * Logs in with a WeChat code and emits one event. The returned flag picks success or failure, and
 * any exception becomes a toast, using a non-blank ApiException message when present.
 * wechatLogging is always cleared.
 */
package app.login

import app.api.AuthService
import com.torvevel.babyfriend.core.network.ApiException
import kotlinx.coroutines.flow.update

/**
 * 微信登录：按结果发出成功或失败事件，结束时清除登录中状态。
 */
suspend fun PhoneInputViewModel.login(
    code: String,
) {
    try {
        val loggedIn = AuthService.loginWithWechat(code)
        emitEvent(if (loggedIn) PhoneInputEvent.LoginSuccess else PhoneInputEvent.LoginFailure)
    } catch (ex: ApiException) {
        emitEvent(PhoneInputEvent.ToastEvent(ex.message?.takeIf(String::isNotBlank) ?: "登录失败"))
    } catch (ex: Throwable) {
        emitEvent(PhoneInputEvent.ToastEvent("登录失败"))
    } finally {
        _state.update { it.copy(wechatLogging = false) }
    }
}
