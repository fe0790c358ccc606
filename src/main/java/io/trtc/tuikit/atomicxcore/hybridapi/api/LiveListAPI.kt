/*
 * Bridges hybrid requests to the shared LiveListStore. Each public method reads its arguments from
 * the request params and makes one store call. It then answers through the callback with a
 * HybridResponse tagged by request.api. Objects cross the bridge as JSON strings made by
 * sharedGson, and an incoming liveInfo map becomes a LiveInfo through a JSON round trip. The
 * private builders adapt the store's completion types to the callback.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.api

import android.content.Context
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.LiveInfo
import io.trtc.tuikit.atomicxcore.api.live.LiveInfoCompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.LiveListStore
import io.trtc.tuikit.atomicxcore.api.live.MetaDataCompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.StopLiveCompletionHandler
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridRequest
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridResponse
import io.trtc.tuikit.atomicxcore.hybridapi.json.sharedGson
import live.conference.StopLiveStatistics

/**
 * Turns each HybridRequest into one call on the shared LiveListStore and answers through the callback
 * tagged with request.api; a live room arrives and goes back as its JSON ("liveInfo").
 */
class LiveListAPI(@Suppress("UNUSED_PARAMETER") private val context: Context) {

    /**
     * Adapter for store calls that return nothing; a success carries no payload.
     */
    private fun completion(request: HybridRequest, callback: (HybridResponse) -> Unit) = object : CompletionHandler {
        override fun onSuccess() { callback(HybridResponse.success(request.api)) }
        override fun onFailure(code: Int, desc: String) { callback(HybridResponse.failure(request.api, code, desc)) }
    }

    /**
     * Used by createLive and joinLive; the returned room goes out as a JSON string under
     * "liveInfo", not as a nested map.
     */
    private fun liveInfoCompletion(request: HybridRequest, callback: (HybridResponse) -> Unit) = object : LiveInfoCompletionHandler {
        override fun onSuccess(liveInfo: LiveInfo) { callback(HybridResponse.success(request.api, mapOf("liveInfo" to sharedGson.toJson(liveInfo)))) }
        override fun onFailure(code: Int, desc: String) { callback(HybridResponse.failure(request.api, code, desc)) }
    }

    /**
     * Re-encodes the params map as JSON and parses it as LiveInfo, so the map's keys must match
     * LiveInfo's field names. A missing or non-map liveInfo gives a default LiveInfo instead of an
     * error.
     */
    private fun liveInfo(params: Map<String, Any>?): LiveInfo =
        (params?.get("liveInfo") as? Map<*, *>)?.let { sharedGson.fromJson(sharedGson.toJson(it), LiveInfo::class.java) } ?: LiveInfo()

    fun fetchLiveList(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, callback)
        // A missing or mistyped cursor becomes empty, and a missing count becomes 20. count
        // accepts any Number, so 20.7 becomes 20.
        val cursor = params?.get("cursor") as? String ?: ""
        val count = (params?.get("count") as? Number)?.toInt() ?: 20
        LiveListStore.shared().fetchLiveList(cursor, count, completion(request, callback))
    }

    fun createLive(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, callback)
        LiveListStore.shared().createLive(liveInfo(params), liveInfoCompletion(request, callback))
    }

    fun updateLiveInfo(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, callback)
        // Flag names must equal a ModifyFlag constant name exactly. Unknown names are dropped, so
        // an all-unknown list sends an empty flag list.
        val flags = (params?.get("modifyFlagList") as? List<*>).orEmpty().mapNotNull { flag ->
            LiveInfo.ModifyFlag.values().firstOrNull { it.name == flag }
        }
        LiveListStore.shared().updateLiveInfo(liveInfo(params), flags, completion(request, callback))
    }

    fun endLive(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        // Needs no params; the statistics object is returned as JSON under "statistics".
        LiveListStore.shared().endLive(object : StopLiveCompletionHandler {
            override fun onSuccess(statistics: StopLiveStatistics) {
                callback(HybridResponse.success(request.api, mapOf("statistics" to sharedGson.toJson(statistics))))
            }
            override fun onFailure(code: Int, desc: String) { callback(HybridResponse.failure(request.api, code, desc)) }
        })
    }

    fun joinLive(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, callback)
        // A missing or non-string liveID is passed as an empty string.
        LiveListStore.shared().joinLive(params?.get("liveID") as? String ?: "", liveInfoCompletion(request, callback))
    }

    fun leaveLive(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        LiveListStore.shared().leaveLive(completion(request, callback))
    }

    fun updateLiveMetaData(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, callback)
        val metaData = HashMap<String, String>()
        (params?.get("metaData") as? Map<*, *>)?.forEach { (key, value) -> metaData[key.toString()] = value.toString() }
        LiveListStore.shared().updateLiveMetaData(metaData, completion(request, callback))
    }

    fun queryMetaData(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, callback)
        // Each key is converted to a string; a missing keys list queries with an empty list.
        val keys = (params?.get("keys") as? List<*>).orEmpty().map { it.toString() }
        LiveListStore.shared().queryMetaData(keys, object : MetaDataCompletionHandler {
            override fun onSuccess(metaData: Map<String, Any>) {
                callback(HybridResponse.success(request.api, mapOf("metaData" to sharedGson.toJson(metaData))))
            }
            override fun onFailure(code: Int, desc: String) { callback(HybridResponse.failure(request.api, code, desc)) }
        })
    }

    fun reset(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        // Success is sent right after the store call, so this request has no failure response.
        LiveListStore.shared().reset()
        callback(HybridResponse.success(request.api))
    }
}
