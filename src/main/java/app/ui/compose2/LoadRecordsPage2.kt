package app.ui.compose2

import app.api.ApiService2
import kotlinx.serialization.json.JsonObject

/**
 * Loads the next page of records with the current start date, end date and sub-type filters,
 * appends it to the record list and updates whether more pages remain. A failure is shown as a
 * message.
 */
internal class LoadRecordsPage(private val viewModel: RecordsViewModel) {

    suspend operator fun invoke() {
        // The flag blocks overlapping loads. It is cleared at the end after success or failure,
        // because runCatching absorbs the exception.
        if (viewModel.loadingPage) return
        viewModel.loadingPage = true
        // pageState advances only on success, so a failed load requests the same page again next
        // time.
        val nextPage = viewModel.pageState.value + 1
        val params = mutableMapOf(
            "pageNum" to nextPage.toString(),
            "pageSize" to "100",
            "type" to "0",
            "includeRemind" to "false",
        )
        // Blank filters are left out of the request instead of being sent as empty values.
        if (viewModel.startDateState.value.isNotBlank()) params["startDate"] = viewModel.startDateState.value
        if (viewModel.endDateState.value.isNotBlank()) params["endDate"] = viewModel.endDateState.value
        if (viewModel.subTypeState.value.isNotBlank()) params["subType"] = viewModel.subTypeState.value
        runCatching { ApiService2.instance.fetchPageList(params) }
            .onSuccess { res ->
                viewModel.recordsState.value += res.rows.filterIsInstance<JsonObject>()
                viewModel.pageState.value = nextPage
                // With 250 rows loaded and a total of 300, more pages remain.
                viewModel.savingState.value = viewModel.recordsState.value.size < res.total
            }
            .onFailure { e -> viewModel.emitString(com.bumptech.glide.c_2.x0(e)) }
        viewModel.loadingPage = false
    }
}
