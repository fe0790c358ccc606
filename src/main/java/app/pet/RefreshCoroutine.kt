/*
 * A suspend function object that reloads pets through PetListRepository and ignores its coroutine
 * scope argument.
 */
package app.pet

import app.care.PetListRepository
import kotlinx.coroutines.CoroutineScope

internal class RefreshCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        PetListRepository.loadPets()
    }
}
