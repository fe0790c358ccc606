/*
 * Fetches one page of up to 100 addresses and stores its rows; on failure the list is left
 * unchanged.
 */
package app.checkin

import app.api.ApiRequests

internal suspend fun loadAddressesTask(viewModel: ExchangeViewModel) {
    runCatching {
        ApiRequests.requestPage(
            linkedMapOf("pageNum" to "1", "pageSize" to "100")
        )
    }.onSuccess { page ->
        viewModel.addresses.value = page.rows
    }
}
