package app.keys

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** A lazy list's key of an item (app.comment.ScreenLambda kind 3, kind 20: a grouped row, by its `id`, else itself). */
class KeyLambdas(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = ((item as? JsonObject)?.get("id") as? JsonPrimitive)?.content ?: item.toString()
}
