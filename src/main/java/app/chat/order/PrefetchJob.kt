/*
 * A suspending job that first asks the paging view model to refresh when it is empty, then
 * requests message type "1".
 */
package app.chat.order

import app.api.ApiRepository
import app.ui.compose.PagingViewModel
import kotlinx.coroutines.CoroutineScope

internal class PrefetchJob(val repository: PagingViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        repository.refreshIfEmpty()
        // Failures of the request are swallowed.
        runCatching {
            ApiRepository.fetchByMessageType("1")
        }
    }
}
