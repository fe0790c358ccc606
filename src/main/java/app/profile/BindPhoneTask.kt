package app.profile

import app.api.AuthService

class BindPhoneTask(
    private val phone: String,
    private val code: String,
    private val presenter: StateViewModel,
) {
    suspend operator fun invoke() {
        // On success, emitObject(null) runs after the message; on failure, the error text or a
        // fixed fallback is shown.
        runCatching { AuthService.loginWithWechatSession(phone, code) }.fold(
            onSuccess = {
                presenter.showMessage("绑定成功")
                presenter.emitObject(null)
            },
            onFailure = { error -> presenter.showMessage(error.message ?: "绑定失败") },
        )
    }
}
