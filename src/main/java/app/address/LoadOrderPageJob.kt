/*
 * Loads page 1 of up to 30 orders into the view model's _items. When values maps the current tick
 * to a number, that number is sent as orderStatus. A failure is emitted as a message instead.
 */
package app.address

import app.api.ApiRequests
import kotlinx.coroutines.CoroutineScope

class LoadOrderPageJob(
    private val scope: CoroutineScope,
    private val viewModel: PayViewModel
) {
    suspend fun run() {
        val queryParams = mutableMapOf("pageNum" to "1", "pageSize" to "30")
        (viewModel.values[viewModel.tick.value] as Number?)?.toInt()?.let { status ->
            queryParams["orderStatus"] = status.toString()
        }
        runCatching { ApiRequests.queryPage(queryParams) }.onSuccess { response ->
            viewModel._items.value = response.rows
        }.onFailure {
            viewModel.emitString(it.message ?: "加载失败")
        }
    }
}
