/*
 * Loads four report-reason lists by key, stores them in the view model, resets paging and starts
 * the first page load. load fetches one page using the view model's page and pageSize, then either
 * replaces or extends the selected rows.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import app.api.ApiRepository
import app.api.RequestType
import util.JsonUtils
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

suspend fun loadReportReasons(viewModel: ListStateViewModel) {
    val keys = listOf(
        "user_report_reason",
        "work_report_reason",
        "commet_report_reason",
        "private_message_report_reason",
    )
    val result = linkedMapOf<String, List<JsonObject>>()
    // Keys are fetched one after another. A key whose request fails is left out of the map, and
    // insertion order keeps the remaining keys in list order.
    keys.forEach { key ->
        runCatching { RequestType.KIND_THREE.fetchDataMap(key) }
            .onSuccess { resp ->
                val data = JsonUtils.getMember(resp, "data")?.let { JsonUtils.asArray(it) }
                    ?: JsonUtils.getMember(resp, "rows")?.let { JsonUtils.asArray(it) }
                result[key] = data?.mapNotNull { it as? JsonObject } ?: emptyList()
            }
    }
    viewModel.mutableMode.value = result
    viewModel.page = 1
    viewModel.mutableVisible.value = true
    viewModel.mutableCounter.value = emptySet<Int>()
    viewModel.viewModelScope.launch { load(true, viewModel) }
}

// Replaces the rows on refresh, otherwise appends the fetched page
suspend fun load(refresh: Boolean, viewModel: ListStateViewModel) {
    runCatching {
        ApiRepository.instance.fetchPage(
            mapOf(
                "pageNum" to viewModel.page.toString(),
                "pageSize" to viewModel.pageSize.toString(),
            )
        )
    }.onSuccess { response ->
        val rows = response.rows
        viewModel.mutableSelection.value = if (refresh) rows else viewModel.mutableSelection.value + rows
        // A short page means no more data: with pageSize 10, receiving 7 rows sets mutableVisible
        // to false.
        if (rows.size < viewModel.pageSize) {
            viewModel.mutableVisible.value = false
        }
    }.onFailure {
        viewModel.emitString(it.message ?: "加载失败")
    }
}
