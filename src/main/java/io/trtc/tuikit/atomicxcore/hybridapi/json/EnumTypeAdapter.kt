/*
 * Writes an enum constant as its declared value field when that field is an Int or a String, and
 * otherwise as the constant's name. Reading accepts either form by matching it against every
 * constant. The field is looked up once per adapter by reflection and made accessible, so a
 * private backing field also works.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.json

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Field

internal class EnumTypeAdapter<T : Enum<*>>(private val enumClass: Class<T>) : TypeAdapter<T>() {
    /**
     * This is null when the enum has no field named value, and then every path uses names.
     */
    private val valueField: Field? = try {
        enumClass.getDeclaredField("value").also { it.isAccessible = true }
    } catch (_: NoSuchFieldException) { null }
    /**
     * Only a primitive int field counts, so a nullable Int? field leaves both flags false.
     */
    private val isIntValue = valueField?.type == Int::class.javaPrimitiveType
    private val isStringValue = valueField?.type == String::class.java

    override fun write(out: JsonWriter, value: T?) {
        if (value == null) {
            out.nullValue()
            return
        }
        val field = valueField
        if (field != null) {
            val fieldValue = field.get(value)
            when {
                isIntValue && fieldValue is Int -> { out.value(fieldValue); return }
                isStringValue && fieldValue is String -> { out.value(fieldValue); return }
            }
        }
        // Any other case writes the constant's name.
        out.value(value.name)
    }

    override fun read(reader: JsonReader): T? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }

        val constants = enumClass.enumConstants ?: return null
        val field = valueField

        return when (reader.peek()) {
            JsonToken.NUMBER -> {
                // nextInt throws on a number such as 1.5, and an unmatched number returns null
                // without trying names.
                val numVal = reader.nextInt()
                if (field == null || !isIntValue) null
                else constants.firstOrNull { (field.get(it) as? Int) == numVal }
            }
            JsonToken.STRING -> {
                val str = reader.nextString()
                if (field != null) {
                    when {
                        isIntValue -> {
                            // A quoted number such as "2" matches the constant whose value is 2,
                            // and if nothing matches, the name lookup below still runs.
                            val numVal = str.toIntOrNull()
                            if (numVal != null) {
                                constants.firstOrNull { (field.get(it) as? Int) == numVal }?.let { return it }
                            }
                        }
                        isStringValue -> {
                            constants.firstOrNull { (field.get(it) as? String) == str }?.let { return it }
                        }
                    }
                }
                constants.firstOrNull { it.name == str }
            }
            else -> { reader.skipValue(); null }
        }
    }
}
