/*
 * Runs one suspend fetch of pet care items, passing false.
 */
package app.pet

import app.care.PetCareRepository

class SyncCoroutine {
    suspend fun run() {
        PetCareRepository.fetchItems(false)
    }
}
