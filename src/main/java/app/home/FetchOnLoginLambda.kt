/*
 * A suspend block that refreshes home data: unless mode is 2 it refreshes the first paging model
 * if empty, and only while logged in it also refreshes the second model and reloads the shared pet
 * list.
 */
package app.home

import androidx.compose.runtime.MutableState
import app.care.PetListRepository
import app.session.LoginState as LoginState2
import app.ui.compose.PagingViewModel
import kotlinx.coroutines.CoroutineScope

internal class FetchOnLoginLambda(
    private val mode: Int,
    private val repository: PagingViewModel,
    private val viewModel: PagingViewModel,
    private val loginState: MutableState<LoginState2>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (mode != 2) {
            repository.refreshIfEmpty()
        }
        // The login state is read once per run; a LoggedIn change after this check is not seen
        // until the block runs again.
        if (loginState.value == LoginState2.LoggedIn) {
            viewModel.refreshIfEmpty()
            PetListRepository.instance.loadPets()
        }
    }
}
