/*
 * Suspends until PetListRepository.loadPets finishes.
 */
package app.pet

import app.care.PetListRepository

internal class ReloadTask {
    suspend fun run() {
        PetListRepository.loadPets()
    }
}
