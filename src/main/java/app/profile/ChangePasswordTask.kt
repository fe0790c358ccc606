package app.profile

import kotlinx.serialization.json.JsonObject
import app.api.AuthService

/**
 * 提交修改（更换手机号页：新手机号与验证码绑定到当前账号），成功时提示并调用 emitObject，失败时提示错误信息。
 */
class ChangePasswordTask(
    private val oldPassword: String,
    private val newPassword: String,
    private val owner: CounterViewModel,
) {
    suspend fun execute() {
        // Any thrown error becomes a message. emitObject runs only after the call succeeds.
        runCatching {
            AuthService.loginWithWechatSession(oldPassword, newPassword)
        }.onSuccess {
            owner.emitString("修改成功")
            owner.emitObject(JsonObject(emptyMap()))
        }.onFailure {
            owner.emitString(it.message ?: "修改失败")
        }
    }
}
