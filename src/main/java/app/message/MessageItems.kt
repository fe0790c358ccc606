@file:JvmName("MessageItemsKt")

package app.message

import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/** The route a to-do or message row opens: its "route" field, or null when it has none. */
fun routeOf(item: JsonObject): String? =
    JsonUtils.stringOrDefault("", JsonUtils.getField(item, "route")).ifBlank { null }
