/*
 * Loads a pet's details by petId, stores the merged object in AppShared.pendingPet, then invokes
 * onDone.
 */
package app.adoption

import app.api.ApiService2
import app.shared.AppShared
import kotlinx.serialization.json.JsonObject

class PetDetailLoader(private val pet: JsonObject, private val onDone: RouteAction) {
    suspend fun load() {
        val details = runCatching {
            val petId = util.JsonUtils.orEmpty("", util.JsonUtils.getString(pet, "petId"))
            ApiService2.fetchDataOrEmpty(petId)
        }.getOrNull()
        // On a key clash the fetched details win; a failed fetch keeps the original pet.
        val mergedObj = if (details != null) JsonObject(pet + details) else pet
        AppShared.pendingPet = mergedObj
        onDone.invoke()
    }
}
