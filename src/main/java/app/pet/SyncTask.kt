/*
 * Makes sure the shared pet list repository has loaded its data.
 */
package app.pet

import app.care.PetListRepository

internal class SyncTask {
    suspend fun run() {
        PetListRepository.instance.ensureLoaded()
    }
}
