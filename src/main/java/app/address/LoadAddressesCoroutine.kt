package app.address

import app.api.ApiRequests

/**
 * Fetches page 1 with a page size of 50 and replaces rows with the result. On failure it emits the
 * exception message or a fallback text.
 */
suspend fun loadAddressesCoroutine(viewModel: AddressViewModel3) {
    runCatching {
        ApiRequests.requestPage(mapOf("pageNum" to "1", "pageSize" to "50"))
    }.onSuccess {
        viewModel.mutableRows.value = it.rows
    }.onFailure {
        viewModel.emitString(it.message ?: "加载失败")
    }
}
