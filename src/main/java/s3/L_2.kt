/* kotlinx.serialization's JsonElementBuildersKt under its minified name (s3.L_2): put(builder, key, String?) (f) and put(builder, key, Number?) (d). */
package s3

import R3.s_2
import kotlinx.serialization.json.JsonPrimitive

object L_2 {
    @JvmStatic fun f(builder: s_2, key: String, value: String?) = builder.content.put(key, JsonPrimitive(value))

    @JvmStatic fun d(builder: s_2, key: String, value: Number?) = builder.content.put(key, JsonPrimitive(value))
}
