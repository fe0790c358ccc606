/*
 * Collects named JSON values in insertion order and turns them into a JsonObject; the typed put
 * overloads wrap each value in a JsonPrimitive and hand it to the JsonElement put.
 */
package app.composeui

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Builds the JSON object of a request body, field by field; null values are sent as JSON null. */
class BreedSearchRequest(capacity: Int) {
    private val content = LinkedHashMap<String, JsonElement>(capacity)

    fun put(key: String, value: JsonElement?) {
        // A repeated key replaces the earlier value but keeps that key's first position, as
        // LinkedHashMap does.
        content[key] = value ?: JsonNull
    }

    fun put(key: String, value: String?) = put(key, JsonPrimitive(value))
    fun put(key: String, value: Number?) = put(key, JsonPrimitive(value))
    fun put(key: String, value: Boolean?) = put(key, JsonPrimitive(value))
    fun putString(key: String, value: String?) = put(key, value)
    fun putNumber(key: String, value: Number?) = put(key, value)
    fun putBoolean(key: String, value: Boolean?) = put(key, value)

    /**
     * Copies the map, so later put calls leave an already built object unchanged.
     */
    fun build(): JsonObject = JsonObject(LinkedHashMap(content))
}
