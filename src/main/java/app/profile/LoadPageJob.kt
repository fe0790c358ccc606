/*
 * Fetches one page for a type, replacing the items on refresh and appending them otherwise.
 * mutableError works as an in-flight guard, so a call made while another runs returns at once.
 */
package app.profile

import app.api.ApiRepository
import com.torvevel.babyfriend.core.network.PageResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

suspend fun loadPage(scope: CoroutineScope, vm: PagingViewModel, type: Int, refresh: Boolean) {
    if (vm.mutableError.value) return
    vm.mutableError.value = true
    val params = mapOf("type" to type.toString(), "pageNum" to vm.page.toString(), "pageSize" to vm.maxPages.toString())
    val result = runCatching {
        ApiRepository.fetchPageList(params)
    }
    if (result.isSuccess) {
        val rows = (result.getOrNull() as PageResponse<*>).rows
        vm.mutableItems.value = if (refresh) rows else vm.mutableItems.value + rows
        // A short page marks the end of the list. For example, 7 rows with maxPages 10 clears
        // mutableLoading.
        if (rows.size < vm.maxPages) vm.mutableLoading.value = false
    }
    result.exceptionOrNull()?.let {
        // The guard is released before the rethrow, so cancellation still reaches the coroutine.
        if (it is CancellationException) {
            vm.mutableError.value = false
            throw it
        }
        if (!refresh) vm.page -= 1
        vm.emitString(it.message ?: "加载失败")
    }
    vm.mutableError.value = false
}
