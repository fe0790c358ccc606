package app.checkin

import app.api.ApiRequests
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/**
 * Loads the first address page and preselects the first row's addressId when none is selected yet.
 */
internal class AddressPageLoader(private val viewModel: ProductViewModel) {

    /**
     * Fetches the address page with pageNum=1, pageSize=50, stores its rows in pageRows
     * and, if addressId is still null, sets it from the first row.
     */
    suspend fun load() {
        // Any failure returns early, leaving pageRows and addressId unchanged.
        val pagePayload = runCatching {
            ApiRequests.requestPage(mapOf("pageNum" to "1", "pageSize" to "50"))
        }.getOrElse {
            return
        }

        viewModel.pageRows.value = pagePayload.rows
        if (viewModel.addressId.value == null) {
            val firstRow = pagePayload.rows.firstOrNull()
            // An empty page keeps addressId null; a first row that is not a JsonObject makes this
            // cast throw.
            val rowObj: JsonObject? = firstRow as JsonObject?
            viewModel.addressId.value = rowObj?.let { JsonUtils.get(it, "addressId") }?.let {
                JsonUtils.stringOrDefault("", it)
            }
        }
    }
}
