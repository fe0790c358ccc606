/*
 * Sets up one shared Gson that writes null fields explicitly and plugs in the Base64 byte-array
 * and enum adapters, and fromJson returns null on any parse error.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder

val sharedGson: Gson = GsonBuilder()
    .serializeNulls()
    .registerTypeHierarchyAdapter(ByteArray::class.java, ByteArrayTypeAdapter())
    .registerTypeAdapterFactory(EnumTypeAdapterFactory())
    .create()

inline fun <reified T> String.fromJson(gson: Gson = sharedGson): T? {
    return try {
        gson.fromJson(this, T::class.java)
    } catch (_: Exception) {
        null
    }
}

inline fun <reified T> T.toJson(gson: Gson = sharedGson): String {
    return gson.toJson(this)
}
