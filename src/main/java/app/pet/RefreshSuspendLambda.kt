/*
 * Suspend callable that ignores its scope and just awaits PetListRepository.ensureLoaded().
 */
package app.pet

import app.care.PetListRepository
import kotlinx.coroutines.CoroutineScope

class RefreshSuspendLambda : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        PetListRepository.ensureLoaded()
    }
}
