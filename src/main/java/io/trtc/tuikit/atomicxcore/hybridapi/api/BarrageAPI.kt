/*
 * Passes barrage requests to a BarrageStore created from the request's liveID. The two send
 * handlers pass on text or custom payloads. They call back only when the store's CompletionHandler
 * reports, sending on its error code and description on failure. appendLocalTip reports success
 * straight away and uses a default Barrage when the message cannot be converted.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.api

import android.content.Context
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.barrage.Barrage
import io.trtc.tuikit.atomicxcore.api.barrage.BarrageStore
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridRequest
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridResponse
import io.trtc.tuikit.atomicxcore.hybridapi.json.sharedGson

class BarrageAPI(private val context: Context) {

    fun sendTextMessage(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = request.params
        // A missing liveID or text becomes an empty string and is still sent, because no checks
        // happen here.
        val liveID = (params?.get("liveID") as? String) ?: ""
        val text = (params?.get("text") as? String) ?: ""
        // extensionInfo may arrive either as a map or as a JSON string
        val extensionInfo: Map<String, String>? = when (val raw = params?.get("extensionInfo")) {
            is Map<*, *> -> {
                // Only entries whose key and value are both strings are kept, in insertion order,
                // so {a:"1", b:2} becomes {a:"1"}.
                val result = LinkedHashMap<String, String>()
                for ((k, v) in raw) {
                    if (k is String && v is String) {
                        result[k] = v
                    }
                }
                result
            }
            is String -> {
                val gson = sharedGson
                try {
                    // Gson parses the string into a map. A parse exception is caught and leaves
                    // extensionInfo null, and the message is still sent.
                    gson.fromJson(raw, Map::class.java) as? Map<String, String>
                } catch (e: Exception) {
                    null
                }
            }
            else -> null
        }
        // A store handle is fetched per call from liveID, and the callback waits until the send
        // completes.
        BarrageStore.create(liveID).sendTextMessage(
            text,
            extensionInfo,
            object : CompletionHandler {
                override fun onSuccess() {
                    callback(HybridResponse.success(request.api))
                }
                override fun onFailure(code: Int, desc: String) {
                    callback(HybridResponse.failure(request.api, code, desc))
                }
            }
        )
    }

    fun sendCustomMessage(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = request.params
        val liveID = (params?.get("liveID") as? String) ?: ""
        val businessID = (params?.get("businessID") as? String) ?: ""
        // data is passed on as an opaque string and is not parsed here.
        val data = (params?.get("data") as? String) ?: ""
        BarrageStore.create(liveID).sendCustomMessage(
            businessID,
            data,
            object : CompletionHandler {
                override fun onSuccess() {
                    callback(HybridResponse.success(request.api))
                }
                override fun onFailure(code: Int, desc: String) {
                    callback(HybridResponse.failure(request.api, code, desc))
                }
            }
        )
    }

    fun appendLocalTip(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = request.params
        val liveID = (params?.get("liveID") as? String) ?: ""
        val map = params?.get("message")
        if (map is Map<*, *>) {
            // The untyped map is turned into JSON and back, so that Gson can bind its keys onto
            // Barrage's fields.
            val json = sharedGson.toJson(map)
            val gson = sharedGson
            val barrage = try {
                gson.fromJson(json, Barrage::class.java)
            } catch (e: Exception) { null }
            if (barrage != null) {
                BarrageStore.create(liveID).appendLocalTip(barrage)
                callback(HybridResponse.success(request.api))
                return
            }
        }
        // This runs when message is missing, is not a map, or fails to bind. A default Barrage is
        // appended instead, and success is still reported.
        val defaultBarrage = Barrage()
        BarrageStore.create(liveID).appendLocalTip(defaultBarrage)
        callback(HybridResponse.success(request.api))
    }
}
