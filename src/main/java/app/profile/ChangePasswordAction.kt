/*
 * Checks the new password against its confirmation and a six-character minimum, then submits the
 * change and reports each outcome to the view model as a message.
 */
package app.profile

import kotlinx.serialization.json.JsonObject
import app.api.PasswordService

//修改密码：先校验两次输入的新密码，再提交修改。
internal suspend fun changePasswordAction(newPassword: String, confirmPassword: String, viewModel: EmptyViewModel , oldPassword :String) {
    if (newPassword != confirmPassword) {
        viewModel.emitString("两次密码不一致")
        return
    }
    // Runs only after the match check passes, so a mismatched pair gets the mismatch message even
    // when it is also too short.
    if (newPassword.length < 6) {
        viewModel.emitString("新密码至少 6 位")
        return
    }
    // Any exception from the service becomes a failure, and its message is shown, or a fixed
    // fallback when the message is null.
    runCatching { PasswordService.changePassword(oldPassword, newPassword) }
        .onSuccess {
            viewModel.emitString("修改成功")
            // The empty JSON object is emitted only after the success message.
            viewModel.emitObject(JsonObject(emptyMap()))
        }
        .onFailure { viewModel.emitString(it.message ?: "修改失败") }
}
