/*
 * A suspend block that refreshes the paging model and reloads the shared pet list, but only while
 * the count is positive.
 */
package app.home

import androidx.compose.runtime.MutableState
import app.care.PetListRepository
import app.ui.compose.PagingViewModel
import kotlinx.coroutines.CoroutineScope

internal class RefreshCountLambda(
    private val viewModel: PagingViewModel,
    private val count: MutableState<Number>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // toInt truncates, so a count of 0.7 becomes 0 and skips the refresh; any negative count
        // also skips it.
        if (count.value.toInt() > 0) {
            viewModel.refresh()
            PetListRepository.instance.loadPets()
        }
    }
}
