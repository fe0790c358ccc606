/*
 * Loads one page of up to 1000 type-0 records. totalCount takes the server's total, while
 * pendingCount counts only the fetched rows that pass the status check. On failure neither value
 * changes.
 */
package app.checkin

import app.api.RequestType
import app.util.CommonUtils

internal suspend fun loadPendingCountTask(viewModel: ExchangeViewModel) {
    runCatching {
        RequestType.CUSTOM.requestPage(
            linkedMapOf("type" to "0", "pageNum" to "1", "pageSize" to "1000")
        )
    }.onSuccess { page ->
        viewModel.totalCount.value = page.total.toInt()
        viewModel.pendingCount.value = page.rows.count { row ->
            CommonUtils.isSettingEqual(row, "status", "0", "1")
        }
    }
}
