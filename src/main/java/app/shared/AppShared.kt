package app.shared

import kotlinx.serialization.json.JsonObject

/**
 * Values one adoption screen hands to the next: the adoption (or pet) that the add-pet form is
 * opened with; the form takes each one once and clears it.
 */
object AppShared {
    @JvmField var pendingAdoption: JsonObject? = null
    @JvmField var pendingPet: JsonObject? = null
}
