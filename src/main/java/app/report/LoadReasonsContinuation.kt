package app.report

import app.api.RequestType
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** Loads the report reasons of the view model's target type from its dictionary. */
class LoadReasonsContinuation(private val viewModel: ReportViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dictType = when (viewModel.targetType) {
            1 -> "work_report_reason"
            2 -> "user_report_reason"
            3 -> "commet_report_reason"
            6 -> "private_message_report_reason"
            else -> return
        }
        val result = runCatching { RequestType.FETCH.queryByKey(dictType) }
        result.onFailure { viewModel.emitString(it.message ?: "加载失败") }
        val rows = result.getOrNull()?.data as? JsonArray ?: return
        viewModel._reasons.value = rows.mapNotNull { row ->
            val item = row as? JsonObject ?: return@mapNotNull null
            val value = (item["dictValue"] as? JsonPrimitive)?.contentOrNull ?: return@mapNotNull null
            ReportReasonItem(value, (item["dictLabel"] as? JsonPrimitive)?.contentOrNull ?: value)
        }
    }
}
