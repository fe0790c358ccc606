/*
 * Requests an SMS code for the phone. On success it runs a 120-step resend cooldown in the
 * presenter's state flow, and the call suspends until the count reaches zero. On failure it emits
 * the error message or a fixed fallback.
 */
package app.profile

import app.api.AuthService
import kotlinx.coroutines.delay

class SendCodeCountdown(private val phone: String, private val presenter: StateViewModel) {
    suspend operator fun invoke() {
        runCatching { AuthService.sendSmsCode(phone) }.fold(
            onSuccess = {
                presenter.emitString("发送成功")
                // Resend cooldown, counted down once per second
                presenter._stateFlow.value = 120
                while (presenter._stateFlow.value > 0) {
                    // Each step waits one second, so 120 reaches 0 after about two minutes.
                    delay(1000)
                    presenter._stateFlow.value = presenter._stateFlow.value - 1
                }
            },
            onFailure = { error -> presenter.emitString(error.message ?: "发送失败") },
        )
    }
}
