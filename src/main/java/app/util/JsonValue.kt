package app.util

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** The field [key] of a row, or null when it has none (SignupEventCard reads its event's fields so). */
fun JsonObject.value(key: String): JsonElement? = get(key)
