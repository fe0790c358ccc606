/*
 * Starts the pet list load as a coroutine body, ignoring the scope it is given.
 */
package app.ui.compose2

import app.care.PetListRepository
import kotlinx.coroutines.CoroutineScope

class WarmUpCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PetListRepository.ensureLoaded()
    }
}
