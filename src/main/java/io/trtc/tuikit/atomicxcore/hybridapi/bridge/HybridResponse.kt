package io.trtc.tuikit.atomicxcore.hybridapi.bridge

import io.trtc.tuikit.atomicxcore.hybridapi.json.sharedGson

/**
 * The answer to one hybrid call: the API name, code 0 with optional data on success, or the error
 * code and message.
 */
data class HybridResponse(
    val api: String,
    val code: Int,
    val message: String,
    val data: Map<String, Any?>? = null
) {
    fun toJson(): String = sharedGson.toJson(this)

    companion object {
        @JvmStatic
        @JvmOverloads
        fun success(api: String, data: Map<String, Any?>? = null): HybridResponse = HybridResponse(api, 0, "", data)

        @JvmStatic
        fun failure(api: String, code: Int, message: String): HybridResponse = HybridResponse(api, code, message)
    }
}
