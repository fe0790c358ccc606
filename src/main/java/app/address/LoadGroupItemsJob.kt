/*
 * Loads one group's items by targetId and stores them under groupKey in the view model's
 * errorState map. A failed fetch leaves that map unchanged.
 */
package app.address

import app.api.ApiRequests
import kotlinx.coroutines.CoroutineScope

class LoadGroupItemsJob(
    private val scope: CoroutineScope,
    private val viewModel: AddressViewModel2,
    private val groupKey: String,
    private val targetId: String
) {
    suspend fun run() {
        runCatching { ApiRequests.fetchList(targetId) }.onSuccess { items ->
            val current = viewModel.errorState.value.toMutableMap()
            current[groupKey] = items
            viewModel.errorState.value = current
        }
        // Runs after either outcome, so groupKey leaves dialogState whether or not the fetch
        // succeeded.
        val loading = viewModel.dialogState.value.toMutableSet()
        loading.remove(groupKey)
        viewModel.dialogState.value = loading
    }
}
