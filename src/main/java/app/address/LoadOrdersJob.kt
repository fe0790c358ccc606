/*
 * Loads page 1 of up to 50 orders into addressListState. The status filter comes from the
 * orderStatusFilters entry at the counterState index. A failed request leaves the list as it was.
 */
package app.address

import app.api.ApiRequests
import kotlinx.coroutines.CoroutineScope

class LoadOrdersJob(private val scope: CoroutineScope, private val viewModel: AddressViewModel2) {
    suspend fun run() {
        val queryParams = mutableMapOf("pageNum" to "1", "pageSize" to "50")
        // Selected tab decides the order status filter; null means all orders
        orderStatusFilters[(viewModel.counterState.value as Number).toInt()].second?.let { status ->
            queryParams["orderStatus"] = status.toString()
        }
        runCatching { ApiRequests.queryPage(queryParams) }.onSuccess { response ->
            viewModel.addressListState.value = response.rows
        }
    }
}
