/*
 * Requests an SMS code through AuthService and, only on success, runs a resend countdown held in
 * mutableCount.
 */
package app.profile

import app.api.AuthService
import kotlinx.coroutines.delay

class SendSmsCodeAction(
    private val phone: String,
    private val state: CounterViewModel
) {
    suspend fun invoke() {
        val result = runCatching { AuthService.sendSmsCode(phone) }
        if (result.isFailure) {
            state.emitString(result.exceptionOrNull()?.message ?: "发送失败")
            return
        }
        state.emitString("发送成功")
        // Resend countdown in seconds
        state.mutableCount.value = 120
        // Suspends about 120 seconds, decrementing once per second down to zero; cancelling the
        // coroutine stops the countdown.
        while (state.mutableCount.value > 0) {
            delay(1000L)
            state.mutableCount.value = state.mutableCount.value - 1
        }
    }
}
