/*
 * Sends an edited reminder rule's frequency and last reminder date to the remind API, then reports
 * the outcome through the HomeViewModel. run() wraps the whole call in runCatching. On success it
 * emits the server message, the returned data, a list refresh and a session refresh. On failure it
 * emits only the error message.
 */
package app.pet

import app.remote.ServiceLocator
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * 保存编辑后的提醒周期：频率类型、自定义天数（仅 custom）与上次提醒日期，成功后关闭弹窗并刷新列表。
 */
internal class UpdateRemindRuleCoroutine(
    private val ruleId: String,
    private val frequencyType: String,
    private val frequencyValue: Int,
    private val lastDate: String?,
    private val viewModel: HomeViewModel,
) {
    suspend fun run() {
        runCatching {
            ApiClient.callApi {
                ServiceLocator.remindApi().updateRemindRule(buildJsonObject {
                    put("ruleId", ruleId)
                    put("frequencyType", frequencyType)
                    // The custom day count is sent only for the "custom" frequency type. For any
                    // other type, frequencyValue is left out of the body.
                    if (frequencyType == "custom") put("frequencyValue", frequencyValue)
                    // A null or blank lastDate leaves lastRemindDate out of the request entirely.
                    if (!lastDate.isNullOrBlank()) put("lastRemindDate", lastDate)
                })
            }
        }.onSuccess { response ->
            response.msg?.takeUnless { it.isBlank() }?.let { viewModel.emitString(it) }
            // The data is cast to a nullable JsonObject, so a null payload is passed on as null.
            viewModel.emitAction(response.data as JsonObject?)
            viewModel.refresh()
            SessionManager.refresh()
        }.onFailure {
            // A failure with no message falls back to the text 操作失败.
            viewModel.emitString(it.message ?: "操作失败")
        }
    }
}
