/*
 * Loads up to 200 records for the year and month held in the view model, with the query spanning
 * from the first to the last calendar day of that month. On success the JSON object rows go into
 * listState. On failure the list is cleared and a message derived from the exception is emitted.
 */
package app.ui.compose2

import app.api.ApiService2
import kotlinx.serialization.json.JsonObject
import com.bumptech.glide.c_2
import java.util.Calendar

internal class LoadMonthRecordsCoroutine(
    private val owner: RecordsViewModel,
) {
    suspend operator fun invoke() {
        val y = owner.yearState.value
        val m = owner.monthState.value
        val cal = Calendar.getInstance()
        // Calendar months are zero-based, hence m - 1. For y=2024 and m=2 the maximum day is 29,
        // so endDate is 2024-02-29.
        cal.set(y, m - 1, 1)
        val maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        val body =
            mapOf(
                "pageNum" to "1",
                "pageSize" to "200",
                "type" to "0",
                "startDate" to String.format("%04d-%02d-01", y, m),
                "endDate" to String.format("%04d-%02d-%02d", y, m, maxDay),
            )
        runCatching { ApiService2.fetchPageList(body) }
            .onSuccess { owner.listState.value = it.rows.filterIsInstance<JsonObject>() }
            .onFailure {
                owner.listState.value = emptyList()
                owner.emitString(c_2.x0(it))
            }
    }
}
