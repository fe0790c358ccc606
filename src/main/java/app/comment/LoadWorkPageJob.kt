/*
 * Loads one page of a work's rows into WorkDetailViewModel, either starting again from page 1 or
 * appending. It then advances pageNum or turns off canLoadMore, based on the returned row count
 * and the reported total.
 */
package app.comment

import app.api.RequestType
import kotlinx.serialization.json.JsonObject

class LoadWorkPageJob(
    private val viewModel: WorkDetailViewModel,
    private val reset: Boolean,
    private val workId: String
) {

    suspend fun run() {
        // This guard drops overlapping calls, because isLoading stays true until the finally block
        // clears it.
        if (viewModel.isLoading.value) {
            return
        }
        viewModel.isLoading.value = true
        if (reset) {
            viewModel.pageNum = 1
            viewModel.canLoadMore.value = true
            viewModel.rows.value = emptyList()
        }
        try {
            // A failed request is ignored; only the loading flag is reset
            val page = runCatching {
                RequestType.CLAIM.fetchPage(
                    mutableMapOf(
                        "workId" to workId,
                        "pageNum" to viewModel.pageNum.toString(),
                        "pageSize" to viewModel.pageSize.toString()
                    )
                )
            }.getOrElse { return }
            val merged = if (reset) page.rows.filterIsInstance<JsonObject>() else viewModel.rows.value + page.rows.filterIsInstance<JsonObject>()
            viewModel.rows.value = merged

            val total = page.total.toInt()
            viewModel.total.value = total
            // Example: pageSize 10, 10 rows returned, total 25, 20 merged rows, so pageNum moves
            // on. If only 5 rows came back, canLoadMore becomes false.
            val advanced = page.rows.size >= viewModel.pageSize && total > merged.size
            if (advanced) {
                viewModel.pageNum += 1
            } else {
                viewModel.canLoadMore.value = false
            }
        } finally {
            viewModel.isLoading.value = false
        }
    }
}
