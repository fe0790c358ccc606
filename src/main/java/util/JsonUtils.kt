/*
 * Reads fields and values out of kotlinx JSON trees for callers that hold them as Any?. Field
 * lookups go through getElement, which gives null unless the receiver is a JsonObject. Value reads
 * go through textOf, so a number, text or flag is parsed from the element's textual content, and
 * the caller's default is used when textOf gives null or parsing fails. Most members are one-line
 * aliases of getElement, getString, appendElement, toInt, isTrue or asArray, so a change to one of
 * those core functions changes all of its aliases. The object keeps no state.
 */
package util

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Field reads over kotlinx JSON: a field of an object (null when the object or field is absent),
 * and the text, number, flag, array or object a field holds, with the caller's default when it
 * holds nothing usable.
 */
object JsonUtils {

    // ---- a field of an object ----

    @JvmStatic fun getElement(obj: Any?, key: String): JsonElement? = (obj as? JsonObject)?.get(key)
    /**
     * Like every alias down to string, a non-object obj or a missing key gives null, while a key
     * present with JSON null gives JsonNull rather than null.
     */
    @JvmStatic fun field(obj: Any?, key: String): JsonElement? = getElement(obj, key)
    @JvmStatic fun get(obj: Any?, key: String): JsonElement? = getElement(obj, key)
    @JvmStatic fun element(obj: Any?, key: String): JsonElement? = getElement(obj, key)
    @JvmStatic fun getField(obj: Any?, key: String): JsonElement? = getElement(obj, key)
    @JvmStatic fun getValue(obj: Any?, key: String): JsonElement? = getElement(obj, key)
    @JvmStatic fun getChild(obj: Any?, key: String): JsonElement? = getElement(obj, key)
    @JvmStatic fun child(obj: Any?, key: String): JsonElement? = getElement(obj, key)
    @JvmStatic fun opt(obj: Any?, key: String): JsonElement? = getElement(obj, key)
    @JvmStatic fun optElement(obj: Any?, key: String): JsonElement? = getElement(obj, key)
    @JvmStatic fun optValue(obj: Any?, key: String): JsonElement? = getElement(obj, key)
    @JvmStatic fun getMember(obj: Any?, key: String): JsonElement? = getElement(obj, key)
    @JvmStatic fun getJsonField(obj: Any?, key: String): JsonElement? = getElement(obj, key)
    @JvmStatic fun stringField(obj: Any?, key: String): JsonElement? = getElement(obj, key)
    /**
     * Returns the field element itself, not its text; text comes from getString(defaultValue,
     * element) below, whose String default comes first.
     */
    @JvmStatic fun getString(obj: Any?, key: String): JsonElement? = getElement(obj, key)
    @JvmStatic fun string(obj: Any?, key: String): JsonElement? = getElement(obj, key)

    // ---- the text a value holds ----

    /** A primitive's content (numbers and booleans as written), other JSON as text; null for null or JSON null. */
    @JvmStatic fun textOf(value: Any?): String? = when (value) {
        // Null and JsonNull both give null, so every text, number and flag read falls back to its
        // default for either. A primitive's content is unquoted ("abc", 3.0 as "3.0"), and an
        // array or object is written out as JSON text, so [1,2] gives "[1,2]".
        null, is JsonNull -> null
        is JsonPrimitive -> value.content
        else -> value.toString()
    }

    /**
     * Only a null text is replaced: getString("无", JsonNull) gives "无", while getString("无",
     * JsonPrimitive(5)) gives "5".
     */
    @JvmStatic fun getString(defaultValue: String, element: Any?): String = textOf(element) ?: defaultValue
    @JvmStatic fun string(defaultValue: String, element: Any?): String = getString(defaultValue, element)
    @JvmStatic fun stringOr(defaultValue: String, element: Any?): String = getString(defaultValue, element)
    @JvmStatic fun stringOrDefault(defaultValue: String, element: Any?): String = getString(defaultValue, element)
    @JvmStatic fun getStringOrDefault(defaultValue: String, element: Any?): String = getString(defaultValue, element)
    @JvmStatic fun optString(defaultValue: String, element: Any?): String = getString(defaultValue, element)
    /**
     * This overload takes the element first and the default second, the reverse of the other text
     * readers.
     */
    @JvmStatic fun optString(element: JsonElement?, defaultValue: String): String = getString(defaultValue, element)
    @JvmStatic fun orDefault(defaultValue: String, element: Any?): String = getString(defaultValue, element)
    /**
     * Like its neighbours, this returns the caller's default for a null text; it does not supply
     * one of its own.
     */
    @JvmStatic fun orEmpty(defaultValue: String, element: Any?): String = getString(defaultValue, element)
    @JvmStatic fun asString(defaultValue: String, element: Any?): String = getString(defaultValue, element)
    /**
     * The one-argument form uses empty text as its default, as stringOrEmpty does.
     */
    @JvmStatic fun asString(element: Any?): String = getString("", element)
    @JvmStatic fun asStringOr(defaultValue: String, element: Any?): String = getString(defaultValue, element)
    @JvmStatic fun asStringOrDefault(defaultValue: String, element: Any?): String = getString(defaultValue, element)
    @JvmStatic fun asStringOrEmpty(defaultValue: String, element: Any?): String = getString(defaultValue, element)
    @JvmStatic fun stringValue(defaultValue: String, element: Any?): String = getString(defaultValue, element)
    @JvmStatic fun toStringOrDefault(defaultValue: String, element: Any?): String = getString(defaultValue, element)
    @JvmStatic fun toStringOr(defaultValue: String, element: Any?): String = getString(defaultValue, element)
    @JvmStatic fun toText(defaultValue: String, element: Any?): String = getString(defaultValue, element)
    @JvmStatic fun toStr(defaultValue: String, element: Any?): String = getString(defaultValue, element)
    @JvmStatic fun readString(defaultValue: String, element: Any?): String = getString(defaultValue, element)
    @JvmStatic fun stringOrEmpty(element: Any?): String = getString("", element)

    /** The prefix followed by the value's text (nothing for null). */
    @JvmStatic fun appendElement(prefix: String, element: Any?): String = prefix + (textOf(element) ?: "")
    /**
     * The prefix is kept unchanged for null or JsonNull; "a" with JsonPrimitive(7) gives "a7", and
     * "a" with a JsonArray [1] gives "a[1]".
     */
    @JvmStatic fun concatWith(prefix: String, element: Any?): String = appendElement(prefix, element)
    @JvmStatic fun concat(prefix: String, element: Any?): String = appendElement(prefix, element)

    // ---- numbers and flags ----

    /** An int from a number or numeric text ("3", "3.0"); the default otherwise. */
    @JvmStatic fun toInt(element: Any?, defaultValue: Int): Int {
        // Null and JsonNull return the default before any parsing.
        val text = textOf(element) ?: return defaultValue
        // An exact int parse is tried first, then a double truncated toward zero: "3" gives 3, "
        // 3.9 " gives 3, "-2.5" gives -2, and "abc" or JSON true gives the default. The double
        // path saturates, so "3000000000" gives 2147483647 rather than the default.
        return text.trim().toIntOrNull() ?: text.trim().toDoubleOrNull()?.toInt() ?: defaultValue
    }
    @JvmStatic fun getInt(element: Any?, defaultValue: Int): Int = toInt(element, defaultValue)
    @JvmStatic fun intOr(element: Any?, defaultValue: Int): Int = toInt(element, defaultValue)
    @JvmStatic fun intOrDefault(element: Any?, defaultValue: Int): Int = toInt(element, defaultValue)
    @JvmStatic fun asInt(element: Any?, defaultValue: Int): Int = toInt(element, defaultValue)
    @JvmStatic fun toIntOrDefault(element: Any?, defaultValue: Int): Int = toInt(element, defaultValue)
    @JvmStatic fun toIntOr(element: Any?, defaultValue: Int): Int = toInt(element, defaultValue)
    @JvmStatic fun optInt(element: Any?, defaultValue: Int): Int = toInt(element, defaultValue)
    @JvmStatic fun readInt(element: Any?, defaultValue: Int): Int = toInt(element, defaultValue)
    @JvmStatic fun getIntOrDefault(element: Any?, defaultValue: Int): Int = toInt(element, defaultValue)

    /**
     * The same steps as toInt at Long width; unlike the int readers, this has no aliases here.
     */
    @JvmStatic fun longOr(element: Any?, defaultValue: Long): Long {
        val text = textOf(element) ?: return defaultValue
        // Whole numbers are parsed as Long first, so large integer text keeps every digit; only
        // fractional or exponent text goes through a double, which saturates at Long's limits.
        return text.trim().toLongOrNull() ?: text.trim().toDoubleOrNull()?.toLong() ?: defaultValue
    }

    /** true for JSON true, 1 and the texts "true" and "1". */
    @JvmStatic fun isTrue(element: Any?): Boolean {
        // Null and JsonNull count as false, and the text is trimmed before it is compared.
        val text = textOf(element)?.trim() ?: return false
        // "TRUE" and " true " count because case is ignored; "1.0", 2 and "yes" are false.
        return text.equals("true", ignoreCase = true) || text == "1"
    }
    @JvmStatic fun boolOf(element: Any?): Boolean = isTrue(element)

    // ---- arrays and objects ----

    @JvmStatic fun asArray(element: Any?): JsonArray? = element as? JsonArray
    /**
     * No conversion is done here: an object, a primitive or JsonNull gives null, as in asArray.
     */
    @JvmStatic fun arrayOrNull(element: Any?): JsonArray? = asArray(element)
    @JvmStatic fun optArray(element: Any?): JsonArray? = asArray(element)
    /**
     * The same cast for objects, with no aliases of its own.
     */
    @JvmStatic fun asObject(element: Any?): JsonObject? = element as? JsonObject
}
