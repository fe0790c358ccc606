/*
 * Fills the form view model's result and stage states for one work while submitting is true. The
 * result comes from points data, else from the first 30 searched rows matched by workId.
 */
package app.clue

import app.api.ApiService
import app.api.ApiService2
import app.api.RequestType
import app.util.CommonUtils

/** Loads the work detail result and stage list for a [workId]. */
class WorkLoader(
    private val viewModel: FormViewModel,
    private val workId: String
) {
    suspend fun load() {
        viewModel.submittingState.value = true
        runCatching { RequestType.CLAIM.fetchPointsData(workId) }
            .onSuccess { if (it.isNotEmpty()) viewModel.resultState.value = it }
        // The fallback search is skipped when a result is already held, and a failed search leaves
        // the result null.
        if (viewModel.resultState.value == null) {
            runCatching { ApiService.searchPage(mapOf("pageNum" to "1", "pageSize" to "30")) }
                .onSuccess { rows ->
                    viewModel.resultState.value = rows.rows.firstOrNull { CommonUtils.fieldEquals(it, "workId", "", workId) }
                }
        }
        runCatching { ApiService2.instance.fetchPage(mapOf("workId" to workId, "pageNum" to "1", "pageSize" to "50")) }
            .onSuccess { viewModel.stageState.value = it.rows }
        // Each request sits in runCatching, so a failed request does not skip this reset.
        viewModel.submittingState.value = false
    }
}
