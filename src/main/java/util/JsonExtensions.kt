package util

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/* The extension forms of JsonUtils that the case rows (app.pet.RecordItemsContent) call. */

/** This text followed by [element]'s text, none when it is absent. */
fun String.concatB(element: JsonElement?): String = JsonUtils.appendElement(this, element)

/** The field [key] of this object, null when absent. */
fun JsonObject.getElement(key: String): JsonElement? = JsonUtils.getElement(this, key)

/** This element as an Int, [defaultValue] when absent or not a number. */
fun JsonElement?.intOr(defaultValue: Int): Int = JsonUtils.toInt(this, defaultValue)
