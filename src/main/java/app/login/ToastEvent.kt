/*
 * One-shot events the login screen reacts to: a toast message, login success or login failure.
 */
package app.login

/** 登录页一次性 UI 事件 */
sealed interface PhoneInputEvent {
    data class ToastEvent(val message: String) : PhoneInputEvent {
        override fun toString(): String = "Toast(msg=$message)"
    }
    data object LoginSuccess : PhoneInputEvent
    data object LoginFailure : PhoneInputEvent
}
