package app.util

import android.util.Log
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import util.JsonUtils

/** Small helpers shared by screens: field comparisons and numbers over JSON rows, file names, hashes and logging. */
object CommonUtils {

    /** Whether the text of obj[key] (defaultValue when absent) equals expected. */
    @JvmStatic fun isSettingEqual(obj: Any?, key: String, defaultValue: String, expected: String?): Boolean =
        JsonUtils.getString(defaultValue, JsonUtils.getElement(obj, key)) == expected
    @JvmStatic fun fieldEquals(obj: Any?, key: String, defaultValue: String, expected: String?): Boolean =
        isSettingEqual(obj, key, defaultValue, expected)

    /** The int in the text of obj[key] (defaultValue when absent); null when it is not a number. */
    @JvmStatic fun parseIntSetting(obj: Any?, key: String, defaultValue: String): Int? =
        JsonUtils.getString(defaultValue, JsonUtils.getElement(obj, key)).trim().toIntOrNull()
    @JvmStatic fun getInt(obj: Any?, key: String, defaultValue: String): Int? = parseIntSetting(obj, key, defaultValue)
    @JvmStatic fun intOrNull(obj: Any?, key: String, defaultValue: String): Int? = parseIntSetting(obj, key, defaultValue)

    @JvmStatic fun getField(obj: Any?, key: String): JsonElement? = JsonUtils.getElement(obj, key)
    @JvmStatic fun isTrue(element: Any?): Boolean = JsonUtils.isTrue(element)

    /** The texts of an array's items (JSON null items are left out). */
    @JvmStatic fun toStringList(array: JsonArray): List<String> = array.mapNotNull { JsonUtils.textOf(it) }

    /** prefix + number + suffix, as for a file name such as avatar_1700000000000.jpg. */
    @JvmStatic fun concatLongWithSuffix(prefix: String, number: Long, suffix: String): String = prefix + number + suffix

    /** One step of a field-by-field hash: (hash + value's hash) * factor. */
    @JvmStatic fun mixHash(hash: Int, factor: Int, value: Any?): Int = (hash + (value?.hashCode() ?: 0)) * factor

    @JvmStatic fun logException(e: Throwable, message: StringBuilder, tag: String) {
        Log.e(tag, message.append(e.message).toString(), e)
    }
}
