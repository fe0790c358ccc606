/*
 * Fetches the first page of up to 200 type "1" records for testId and publishes its rows to
 * rowsState; a failed request leaves the previous rows unchanged.
 */
package app.article

import androidx.compose.runtime.MutableState
import app.api.RemoteApi

class LoadReportRowsCoroutine(
    private val testId: String,
    private val rowsState: MutableState<List<Any?>>
) {
    suspend operator fun invoke() {
        val remote = runCatching {
            RemoteApi.queryRecords(
                mapOf(
                    "testId" to testId,
                    "type" to "1",
                    "pageNum" to "1",
                    "pageSize" to "200"
                )
            )
        }
        if (remote.isSuccess) {
            val response = remote.getOrThrow()
            rowsState.value = response.rows
        }
    }
}
