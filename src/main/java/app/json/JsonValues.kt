package app.json

import kotlinx.serialization.json.JsonElement
import util.JsonUtils

/** The value under [key] of a JSON object (null when it is none or has none). */
fun jsonValue(obj: Any?, key: String): JsonElement? = JsonUtils.getElement(obj, key)

/** The text of [element], or [defaultValue] when it is missing or null. */
fun orDefault(defaultValue: String, element: JsonElement?): String = JsonUtils.stringOrDefault(defaultValue, element)
