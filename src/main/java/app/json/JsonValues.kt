package app.json

import kotlinx.serialization.json.JsonElement
import util.JsonUtils

/** JsonUtils as app.profile.PetScreenContent names it. */
typealias JsonHelpers = JsonUtils

/** The value under [key] of a JSON object (null when it is none or has none). */
fun jsonValue(obj: Any?, key: String): JsonElement? = JsonUtils.getElement(obj, key)

/** The text of [element], or [defaultValue] when it is missing or null. */
fun orDefault(defaultValue: String, element: JsonElement?): String = JsonUtils.stringOrDefault(defaultValue, element)

/** The integer under [key] of [obj], or null when it is missing or not a number. */
fun intOrNull(obj: Any?, key: String): Int? = JsonUtils.getElement(obj, key)?.let { (it as? kotlinx.serialization.json.JsonPrimitive)?.content?.toIntOrNull() }

/** [value], or [defaultValue] when it is null. */
fun orDefault(value: Int?, defaultValue: Int): Int = value ?: defaultValue
