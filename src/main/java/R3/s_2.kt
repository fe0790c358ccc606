/* kotlinx.serialization's JsonObjectBuilder under its minified name (R3.s_2): the pairs put by s3.L_2, then build() (a). */
package R3

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Suppress("UNUSED_PARAMETER")
class s_2(capacity: Int) {
    val content = LinkedHashMap<String, JsonElement>()

    fun a(): JsonObject = JsonObject(content)
}
