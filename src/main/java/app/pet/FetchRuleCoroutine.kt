/*
 * Posts the rule ids as {"ruleIds": [...]}. On success it shows any non-blank message, hands the
 * response data to the view model, then refreshes the view model and the session. A failure only
 * shows its message, or 操作失败 when there is none.
 */
package app.pet

import app.api.RequestType
import app.session.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * 恢复已暂停的提醒规则：提交规则 ID，提示返回消息，用返回数据更新 ViewModel 后刷新
 * （暂停由 [RuleQueryTask] 提交）。
 */
class FetchRuleCoroutine(
    private val ruleIds: List<String>,
    private val viewModel: HomeViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The single-id form wraps one id in a list, so one rule and several rules go through the same
     * request.
     */
    constructor(ruleId: String, viewModel: HomeViewModel) : this(listOf(ruleId), viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            RequestType.KIND_5.postBody(JsonObject(mapOf("ruleIds" to JsonArray(ruleIds.map { JsonPrimitive(it) }))))
        }.onSuccess { response ->
            response.msg?.takeIf { it.isNotBlank() }?.let { viewModel.emitString(it) }
            viewModel.emitAction(response.data as JsonObject?)
            viewModel.refresh()
            SessionManager.refresh()
        }.onFailure { viewModel.emitString(it.message ?: "操作失败") }
    }
}
