/*
 * Fetches the first 50 records for the tab in selectedType and replaces the records with them. On
 * failure it emits the error message, or a fallback text if the message is null.
 */
package app.checkin

import app.api.RequestType

internal suspend fun loadRecordsTask(viewModel: ExchangeViewModel) {
    runCatching {
        RequestType.CUSTOM.requestPage(
            linkedMapOf(
                "type" to viewModel.selectedType.value.toString(),
                "pageNum" to "1",
                "pageSize" to "50"
            )
        )
    }.onSuccess { page ->
        viewModel.records.value = page.rows
    }.onFailure {
        viewModel.emitString(it.message ?: "加载失败")
    }
}
