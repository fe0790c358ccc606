/*
 * Fetches comment page 1 with 50 rows and publishes it to rowsFlow; a failed request leaves the
 * old rows in place.
 */
package app.comment

import app.api.ApiRepository

class LoadRowsAction(
    private val viewModel: WorkDetailViewModel,
) {
    suspend operator fun invoke() {
        val params = mapOf("pageNum" to "1", "pageSize" to "50")
        val res = runCatching { ApiRepository.instance.pageComment(params) }
        if (res.isSuccess) {
            viewModel.rowsFlow.value = res.getOrThrow().rows
        }
    }
}
