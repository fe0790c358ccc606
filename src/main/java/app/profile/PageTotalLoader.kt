/*
 * Requests the first ten-item page with status 0 and keeps only its total count in the view model;
 * any failure leaves the earlier count unchanged.
 */
package app.profile

import app.api.ApiRepository

/** Loads only the page total count. */
class PageTotalLoader(private val viewModel: HomeViewModel) {
    suspend fun load() {
        try {
            val response = ApiRepository.fetchPageRaw(
                mapOf(
                    "status" to "0",
                    "pageNum" to "1",
                    "pageSize" to "10"
                )
            )
            viewModel.totalCount.value = response.total.toInt()
        } catch (_: Throwable) {
        }
    }
}
