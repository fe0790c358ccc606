/* The app's JSON reads on R8's merged holder T5.a_2: k0(default, element) a string or the default, I(object, key) an element. */
package T5

import util.JsonUtils

object a_2 {
    @JvmStatic
    fun k0(defaultValue: String, element: Any?): String = JsonUtils.asString(defaultValue, element)

    @JvmStatic
    fun I(obj: Any?, key: String): Any? = JsonUtils.get(obj, key)
}
