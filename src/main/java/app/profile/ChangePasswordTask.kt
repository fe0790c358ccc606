package app.profile

import app.api.AuthService

/**
 * 提交修改，成功时提示并调用 emitObject(null)，失败时提示错误信息。
 */
class ChangePasswordTask(
    private val oldPassword: String,
    private val newPassword: String,
    private val owner: CounterViewModel,
) {
    suspend fun execute() {
        // Any thrown error becomes a message. emitObject(null) runs only after the call succeeds.
        runCatching {
            AuthService.loginWithPhone(oldPassword, newPassword)
        }.onSuccess {
            owner.showMessage("修改成功")
            owner.emitObject(null)
        }.onFailure {
            owner.showMessage(it.message ?: "修改失败")
        }
    }
}
