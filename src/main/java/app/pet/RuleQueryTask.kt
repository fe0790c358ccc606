/*
 * Posts the rule ids as a JSON array under "ruleIds". On success it shows any non-blank message,
 * hands the returned data to the view model, and refreshes both the view model and SessionManager.
 * On failure it only shows the error message.
 */
package app.pet

import app.api.RequestType
import app.session.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * 以规则 ID 列表提交请求，提示返回消息，用返回数据更新 ViewModel 后刷新。
 */
class RuleQueryTask(
    private val ids: List<String>,
    private val viewModel: HomeViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored; invoke just runs run, so the task can be launched as a suspend lambda.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        runCatching {
            val data = JsonObject(mapOf("ruleIds" to JsonArray(ids.map { JsonPrimitive(it) })))
            RequestType.KIND_5.postQuery(data)
        }.onFailure {
            viewModel.emitString(it.message ?: "操作失败")
        }.onSuccess { response ->
            response.msg?.takeIf { !it.isBlank() }?.let {
                viewModel.emitString(it)
            }
            viewModel.emitAction(response.data as JsonObject?)
            viewModel.refresh()
            SessionManager.refresh()
        }
    }
}
