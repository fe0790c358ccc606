/*
 * Converts a field's value to JSON and puts it into a BreedSearchRequest: put converts it through
 * toJson, and addParam and param just call put, while putString and putNumber pass their typed
 * value to the builder unconverted.
 */
package app.request

import app.composeui.BreedSearchRequest
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/** Puts one field into a request body builder: text, number, flag or JSON as it is, null as JSON null. */
object RequestParams {
    @JvmStatic fun put(builder: BreedSearchRequest, key: String, value: Any?) {
        builder.put(key, toJson(value))
    }

    @JvmStatic fun putString(builder: BreedSearchRequest, key: String, value: String?) = builder.put(key, value)
    @JvmStatic fun putNumber(builder: BreedSearchRequest, key: String, value: Number?) = builder.put(key, value)
    @JvmStatic fun addParam(builder: BreedSearchRequest, key: String, value: Any?) = put(builder, key, value)
    @JvmStatic fun param(builder: BreedSearchRequest, key: String, value: Any?) = put(builder, key, value)

    /**
     * Numbers and booleans stay typed primitives; any other object becomes its toString text, so a
     * list turns into one string, not an array.
     */
    private fun toJson(value: Any?): JsonElement? = when (value) {
        null -> null
        is JsonElement -> value
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        else -> JsonPrimitive(value.toString())
    }
}
