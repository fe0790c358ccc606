/*
 * Fetches up to 20 clues for one work and caches the rows in modeState keyed by workId, so works
 * already cached are skipped.
 */
package app.clue

import app.api.ApiService2

class LoadWorkPagesTask(
    private val viewModel: UiViewModel,
    private val workId: String,
) {
    suspend operator fun invoke() {
        // Clues for this work are already loaded.
        if (workId in viewModel.modeState.value) return

        // A failure caches nothing, so a later call for the same work retries the fetch.
        runCatching {
            ApiService2.fetchPage(mapOf("workId" to workId, "pageNum" to "1", "pageSize" to "20"))
        }.onSuccess { data ->
            viewModel.modeState.value = viewModel.modeState.value + (workId to data.rows)
        }.onFailure { e ->
            viewModel.emitString(e.message ?: "加载线索失败")
        }
    }
}
