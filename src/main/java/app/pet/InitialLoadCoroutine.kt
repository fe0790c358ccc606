/*
 * Asks the shared pet list repository to make sure its data is loaded.
 */
package app.pet

import app.care.PetListRepository

internal suspend fun initialLoad() {
    PetListRepository.instance.ensureLoaded()
}
