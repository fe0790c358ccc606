/*
 * Translates hybrid bridge requests into co-host connection calls on a CoHostStore obtained for
 * the request's liveID, and relays the store's outcome back as a HybridResponse tagged with
 * request.api. Each method fetches its parameter map through RequestParams.extractParams and reads
 * values with safe casts, so an absent or wrongly typed value becomes null or a fixed default
 * instead of throwing. The callback fires from the CompletionHandler's onSuccess or onFailure, and
 * a failure passes the store's code and desc through unchanged.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.api

import android.content.Context
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.CoHostLayoutTemplate
import io.trtc.tuikit.atomicxcore.api.live.CoHostStore
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridRequest
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridResponse

class CoHostAPI(private val context: Context) {

    /**
     * If extractParams returns null, both lookups yield null; liveID is then turned into an empty
     * string for CoHostStore.create, while fromHostLiveID is passed on as null.
     */
    fun acceptHostConnection(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, "request", callback, "callback")
        val liveID = params?.get("liveID") as? String
        val fromHostLiveID = params?.get("fromHostLiveID") as? String
        // Only this handler answers the bridge, so the reply arrives whenever the store completes,
        // not when this method returns.
        CoHostStore.create(liveID.orEmpty()).acceptHostConnection(fromHostLiveID, object : CompletionHandler {
            override fun onSuccess() { callback(HybridResponse.success(request.api)) }
            override fun onFailure(code: Int, desc: String) { callback(HybridResponse.failure(request.api, code, desc)) }
        })
    }

    fun cancelHostConnection(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, "request", callback, "callback")
        val liveID = params?.get("liveID") as? String
        val toHostLiveID = params?.get("toHostLiveID") as? String
        // Unlike targetHostLiveID in requestHostConnection, a missing toHostLiveID stays null here
        // rather than becoming an empty string.
        CoHostStore.create(liveID.orEmpty()).cancelHostConnection(toHostLiveID, object : CompletionHandler {
            override fun onSuccess() { callback(HybridResponse.success(request.api)) }
            override fun onFailure(code: Int, desc: String) { callback(HybridResponse.failure(request.api, code, desc)) }
        })
    }

    fun exitHostConnection(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, "request", callback, "callback")
        val liveID = params?.get("liveID") as? String
        CoHostStore.create(liveID.orEmpty()).exitHostConnection(object : CompletionHandler {
            override fun onSuccess() { callback(HybridResponse.success(request.api)) }
            override fun onFailure(code: Int, desc: String) { callback(HybridResponse.failure(request.api, code, desc)) }
        })
    }

    fun rejectHostConnection(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, "request", callback, "callback")
        val liveID = params?.get("liveID") as? String
        val fromHostLiveID = params?.get("fromHostLiveID") as? String
        CoHostStore.create(liveID.orEmpty()).rejectHostConnection(fromHostLiveID, object : CompletionHandler {
            override fun onSuccess() { callback(HybridResponse.success(request.api)) }
            override fun onFailure(code: Int, desc: String) { callback(HybridResponse.failure(request.api, code, desc)) }
        })
    }

    fun requestHostConnection(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, "request", callback, "callback")
        val liveID = params?.get("liveID") as? String
        // The elvis applies to the cast result, so a missing or non-string targetHostLiveID is
        // sent as an empty string, not null.
        val targetHostLiveID = params?.get("targetHostLiveID") as? String ?: ""
        // Any Number is truncated by toInt, so 2.0 and 2.9 both give 2; without the key, 1 is
        // handed to CoHostLayoutTemplate.parse.
        val layoutTemplate = CoHostLayoutTemplate.parse((params?.get("layoutTemplate") as? Number)?.toInt() ?: 1)
        // A string such as "30" is not a Number, so it falls back to 0.
        val timeout = (params?.get("timeout") as? Number)?.toInt() ?: 0
        val extraInfo = params?.get("extraInfo") as? String
        CoHostStore.create(liveID.orEmpty()).requestHostConnection(
            targetHostLiveID, layoutTemplate, timeout, extraInfo,
            object : CompletionHandler {
                override fun onSuccess() { callback(HybridResponse.success(request.api)) }
                override fun onFailure(code: Int, desc: String) { callback(HybridResponse.failure(request.api, code, desc)) }
            }
        )
    }
}
