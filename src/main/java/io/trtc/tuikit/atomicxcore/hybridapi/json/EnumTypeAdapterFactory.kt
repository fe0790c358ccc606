/*
 * Gives every enum type an EnumTypeAdapter and returns null for all other types, so Gson uses its
 * usual adapter for them.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

internal class EnumTypeAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        if (!rawType.isEnum) return null
        @Suppress("UNCHECKED_CAST")
        return EnumTypeAdapter(rawType as Class<Enum<*>>) as TypeAdapter<T>
    }
}
