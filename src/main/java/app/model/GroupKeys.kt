package app.model

import app.care.PetListRepository
import kotlinx.serialization.json.JsonObject

/** The reminder list's groups are the user's pets: a group's key is its pet's id. */
object GroupKeys {
    fun keyOf(group: JsonObject): String = PetListRepository.idOf(group)
}
