package app.profile

import kotlinx.serialization.json.JsonObject
import app.api.AuthService

class BindPhoneTask(
    private val phone: String,
    private val code: String,
    private val presenter: StateViewModel,
) {
    suspend operator fun invoke() {
        // On success, emitObject runs after the message; on failure, the error text or a
        // fixed fallback is shown.
        runCatching { AuthService.loginWithWechatSession(phone, code) }.fold(
            onSuccess = {
                presenter.emitString("绑定成功")
                presenter.emitObject(JsonObject(emptyMap()))
            },
            onFailure = { error -> presenter.emitString(error.message ?: "绑定失败") },
        )
    }
}
