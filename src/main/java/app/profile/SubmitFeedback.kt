/*
 * Validates a feedback form and posts it, using mutableEnabled as an in-flight flag that blocks
 * repeat submissions until the request finishes.
 */
package app.profile

import kotlinx.serialization.json.JsonObject
import app.api.ApiRepository
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.regex.Pattern

suspend fun submitFeedback(viewModel: EnabledViewModel, title: String, contact: String, content: String) {
    val mutableEnabled = viewModel.mutableEnabled
    if (mutableEnabled.value) {
        return
    }
    if (title.isBlank()) {
        viewModel.emitString("请填写意见主题！")
        return
    }
    val contactInfo = contact.trim()
    // An empty contact is accepted; otherwise it must be 11 digits starting with 1 and then 3 to
    // 9, so 13812345678 passes and 12812345678 fails.
    if (contactInfo.length > 0 && !Pattern.compile("^1[3-9]\\d{9}$").matcher(contactInfo).matches()) {
        viewModel.emitString("请输入正确的手机号码！")
        return
    }
    mutableEnabled.value = true
    runCatching {
        val body = buildJsonObject {
            put("title", title.trim())
            put("content", content.trim())
            put("contactInfo", contactInfo)
        }
        ApiRepository.instance.postWithAward(body)
    }.onSuccess {
        viewModel.emitString("提交成功")
        viewModel.emitObject(JsonObject(emptyMap()))
    }.onFailure {
        viewModel.emitString(it.message ?: "提交失败")
    }
    // Cleared after both success and failure, so the form can be submitted again.
    mutableEnabled.value = false
}
