/*
 * Has PetListRepository load the pet list and does nothing else.
 */
package app.pet

import app.care.PetListRepository

internal suspend fun warmupCoroutine(){
    PetListRepository.loadPets()
}
