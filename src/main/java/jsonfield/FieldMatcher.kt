package jsonfield

import util.JsonUtils

/** Whether a JSON row's field, read as text (the default when it is missing), is the given value. */
object FieldMatcher {
    @JvmStatic
    fun matches(row: Any?, key: String, defaultValue: String, value: String): Boolean =
        JsonUtils.getString(defaultValue, JsonUtils.getElement(row, key)) == value
}
