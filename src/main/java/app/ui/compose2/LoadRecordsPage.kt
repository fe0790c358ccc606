/*
 * Reloads the first page of records, up to 100 with reminders excluded. The query takes optional
 * start-date, end-date and sub-type filters from the view model, and blank values are left out of
 * it. On success the JSON object rows replace recordsState. On failure the records are cleared and
 * an error message is emitted.
 */
package app.ui.compose2

import app.api.ApiService2
import kotlinx.serialization.json.JsonObject
import com.bumptech.glide.c_2

internal class RefreshRecordsCoroutine(
    private val owner: RecordsViewModel,
) {
    suspend operator fun invoke() {
        // Resetting the counter to 1 keeps it in step with the pageNum sent below.
        owner.pageState.value = 1
        val query =
            mutableMapOf(
                "pageNum" to "1",
                "pageSize" to "100",
                "type" to "0",
                "includeRemind" to "false",
            )
        val s = owner.startDateState.value
        if (!s.isBlank()) query["startDate"] = s
        val e = owner.endDateState.value
        if (!e.isBlank()) query["endDate"] = e
        val st = owner.subTypeState.value
        if (!st.isBlank()) query["subType"] = st
        runCatching { ApiService2.fetchPageList(query) }
            .onSuccess { data ->
                owner.recordsState.value = data.rows.filterIsInstance<JsonObject>()
                // True when the server total exceeds the rows returned. For example, 100 rows out
                // of a total of 250 gives true.
                owner.savingState.value = (data.rows?.size ?: 0) < data.total
            }
            .onFailure {
                owner.recordsState.value = emptyList()
                owner.savingState.value = false
                owner.emitString(c_2.x0(it))
            }
        owner.loadingState.value = true
    }
}
