/*
 * Fetches one page of records using the view model's tab, keyword and paging values. It then
 * writes the rows, tab counts, more-pages flag and next page number back into the view model. A
 * result is applied only while its request id is still the latest, so a later reload wins over
 * slower earlier calls. The finished and loading flags are cleared either way.
 */
package app.pet

import app.api.RequestType
import util.JsonUtils
import kotlinx.serialization.json.JsonObject

internal class LoadRecordsTask(
    private val viewModel: RecordListViewModel,
    private val requestId: Int,
    private val refresh: Boolean,
) {
    suspend fun run() {
        Result.runCatching {
            val params = buildMap {
                put("statusTab", viewModel.statusTab)
                // A blank keyword is left out of the query instead of being sent empty.
                if (!viewModel.keyword.isBlank()) {
                    put("keyword", viewModel.keyword)
                }
                put("pageNum", viewModel.pageNum.toString())
                put("pageSize", viewModel.pageSize.toString())
            }
            RequestType.KIND_4.fetchCurrent(params)
        }.onSuccess { detail ->
            // Results of superseded requests are ignored
            if (requestId == viewModel.latestRequestId) {
                val data = detail.data as JsonObject?
                val rows = JsonUtils.asArray(JsonUtils.getElement(data, "rows"))
                    ?.mapNotNull { item -> item as? JsonObject }
                    .orEmpty()
                viewModel.recordsState.value =
                    if (refresh) rows else viewModel.recordsState.value + rows
                JsonUtils.asObject(JsonUtils.getElement(data, "tabCounts"))?.let { tabCounts ->
                    viewModel.tabCountsState.value = tabCounts
                }
                // A full page suggests another may follow: with pageSize 20, a reply of 20 rows
                // keeps hasMore true and a reply of 7 rows ends it.
                viewModel.hasMoreState.value = rows.size >= viewModel.pageSize
                if (rows.isNotEmpty()) {
                    // pageNum names the next page to fetch, so an empty reply leaves it unchanged.
                    viewModel.pageNum += 1
                }
            }
        }.onFailure { exception ->
            if (requestId == viewModel.latestRequestId) {
                viewModel.emitString(com.bumptech.glide.c_2.x0(exception))
            }
        }
        viewModel.finishedState.value = true
        viewModel.loadingState.value = false
    }
}
