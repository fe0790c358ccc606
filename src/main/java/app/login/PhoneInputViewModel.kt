/*
 * Holds the phone-code login form as one UiState flow and sends one-off events, such as toasts and
 * login results, through a buffered shared flow. Each edit copies the state. sendSmsCode and
 * submit check the form, toast the first problem, and then launch sendCode or submitLogin in
 * viewModelScope.
 */
package app.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** 手机号验证码登录页的 ViewModel：表单状态与一次性事件 */
class PhoneInputViewModel : ViewModel() {
    val _state = MutableStateFlow(
        UiState(
            phone = "",
            code = "",
            agreementChecked = false,
            countingDown = false,
            countdownSeconds = 0,
            submitting = false,
            wechatLogging = false,
            errorMessage = null,
        )
    )
    val state: MutableStateFlow<UiState> get() = _state

    /**
     * With no replay, an event emitted while nobody collects is lost. Up to 8 events can wait for
     * a slow collector.
     */
    private val _events = MutableSharedFlow<PhoneInputEvent>(extraBufferCapacity = 8)
    val events: SharedFlow<PhoneInputEvent> = _events.asSharedFlow()

    var countdownJob: Job? = null

    fun emitEvent(event: PhoneInputEvent) {
        // tryEmit never suspends. Its false result on a full buffer is ignored, so that event is
        // dropped.
        _events.tryEmit(event)
    }

    fun onPhoneChange(phone: String) {
        _state.update { it.copy(phone = phone) }
    }

    fun onCodeChange(code: String) {
        _state.update { it.copy(code = code) }
    }

    fun toggleAgreement() {
        _state.update { it.copy(agreementChecked = !it.agreementChecked) }
    }

    fun sendSmsCode() {
        val phone = _state.value.phone.trim()
        if (phone.isEmpty()) {
            emitEvent(PhoneInputEvent.ToastEvent("请输入手机号"))
            return
        }
        // While a countdown runs, a repeated tap does nothing and sends no request.
        if (_state.value.countingDown) return
        viewModelScope.launch { sendCode(phone) }
    }

    fun submit() {
        val snapshot = _state.value
        // Checks run in order, so a form with both fields blank only shows 请输入手机号. A valid form
        // tapped again during a submit is ignored silently.
        when {
            snapshot.phone.isBlank() -> emitEvent(PhoneInputEvent.ToastEvent("请输入手机号"))
            snapshot.code.isBlank() -> emitEvent(PhoneInputEvent.ToastEvent("请输入验证码"))
            !snapshot.agreementChecked -> emitEvent(PhoneInputEvent.ToastEvent("请阅读协议"))
            snapshot.submitting -> Unit
            else -> {
                // The flag is set before the launch so that a second tap sees it. submitLogin gets
                // the snapshot taken before the flag was set.
                _state.update { it.copy(submitting = true) }
                viewModelScope.launch { submitLogin(snapshot) }
            }
        }
    }
}
