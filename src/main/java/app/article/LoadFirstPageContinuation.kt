package app.article

import app.api.ApiRepository

suspend fun PublishViewModel.loadFirstPage() {
    // A failed request leaves the current list as it is.
    runCatching {
        // This always asks for page 1 with 50 rows, and the rows replace sortState rather than
        // append to it.
        ApiRepository.instance.fetchSomePage(
            request = mapOf("pageNum" to "1", "pageSize" to "50")
        )
    }.onSuccess { result ->
        sortState.value = result.rows
    }
}
