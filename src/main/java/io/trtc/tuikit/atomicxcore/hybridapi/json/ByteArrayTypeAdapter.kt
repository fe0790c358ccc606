/*
 * Converts byte arrays to and from Base64 JSON strings with no line breaks, and maps JSON null to
 * null in both directions.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.json

import android.util.Base64
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

internal class ByteArrayTypeAdapter : TypeAdapter<ByteArray>() {
    override fun write(out: JsonWriter, value: ByteArray?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(Base64.encodeToString(value, Base64.NO_WRAP))
        }
    }

    override fun read(reader: JsonReader): ByteArray? {
        return when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            JsonToken.STRING -> {
                val value = reader.nextString()
                try {
                    // Malformed Base64 returns null for this value and does not fail the whole
                    // parse.
                    Base64.decode(value, Base64.NO_WRAP)
                } catch (_: Exception) {
                    null
                }
            }
            else -> {
                // A number, object or array is consumed and read as null, so the reader moves on
                // to the next value.
                reader.skipValue()
                null
            }
        }
    }
}
