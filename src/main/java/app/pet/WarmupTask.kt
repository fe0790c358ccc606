/*
 * Suspends until PetListRepository.ensureLoaded returns, doing nothing else.
 */
package app.pet

import app.care.PetListRepository

internal class WarmupTask {
    suspend fun run() {
        PetListRepository.ensureLoaded()
    }
}
