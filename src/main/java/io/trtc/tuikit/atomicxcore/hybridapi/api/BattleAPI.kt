/*
 * Bridges hybrid battle requests to `BattleStore` and reports each outcome back through the
 * caller's callback, tagged with `request.api`. Each method reads loosely typed values from
 * `request.params` and falls back to defaults when a key is missing or has the wrong type. It then
 * gets the store for the room with `BattleStore.create(liveID)`, using an empty string when
 * `liveID` is absent, and turns the store's success or error callback into a `HybridResponse`. No
 * state is kept between calls, so the methods can be invoked in any order.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.api

import android.content.Context
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.BattleConfig
import io.trtc.tuikit.atomicxcore.api.live.BattleInfo
import io.trtc.tuikit.atomicxcore.api.live.BattleRequestCallback
import io.trtc.tuikit.atomicxcore.api.live.BattleStore
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridRequest
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridResponse
import io.trtc.tuikit.atomicxcore.hybridapi.json.sharedGson

class BattleAPI(@Suppress("UNUSED_PARAMETER") private val context: Context) {

    fun requestBattle(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = request.params
        val liveId = params?.get("liveID") as? String
        val configMap = params?.get("config") as? Map<*, *>
        // The config map is serialized to JSON with the shared `Gson` and parsed back as a
        // `BattleConfig`. If parsing throws, or `config` is missing or not a map, a default
        // `BattleConfig()` is used instead.
        val config = configMap?.let {
            val json = sharedGson.toJson(it)
            try {
                sharedGson.fromJson(json, BattleConfig::class.java)
            } catch (e: Exception) {
                null
            }
        } ?: BattleConfig()
        // `userIDList` may arrive as a real list or as a JSON array string. In a list, non-string
        // elements are dropped, so `["a", 3]` becomes `["a"]`. A string that `Gson` cannot parse,
        // or any other type, gives an empty list.
        val userIdList = when (val raw = params?.get("userIDList")) {
            is List<*> -> raw.filterIsInstance<String>()
            is String -> (try {
                sharedGson.fromJson(raw, List::class.java)
            } catch (e: Exception) {
                null
            })?.filterIsInstance<String>() ?: emptyList()
            else -> emptyList()
        }
        // Any numeric type is accepted and truncated to `Int`, so `10.7` becomes `10`. A missing
        // or non-numeric value gives `0`.
        val timeout = (params?.get("timeout") as? Number)?.toInt() ?: 0

        BattleStore.create(liveId.orEmpty()).requestBattle(config, userIdList, timeout, object : BattleRequestCallback {
            override fun onSuccess(battleInfo: BattleInfo, resultMap: Map<String, Int>) {
                // `battleInfo` is sent as a JSON string, while `resultMap` is put into the
                // response map unchanged.
                val battleInfoJson = sharedGson.toJson(battleInfo)
                callback.invoke(HybridResponse.success(request.api, mapOf(
                    "battleInfo" to battleInfoJson,
                    "resultMap" to resultMap
                )))
            }
            override fun onError(code: Int, desc: String) {
                callback.invoke(HybridResponse.failure(request.api, code, desc))
            }
        })
    }

    fun cancelBattleRequest(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = request.params
        val liveId = params?.get("liveID") as? String
        val battleId = params?.get("battleID") as? String
        // `userIDList` is parsed the same way as in `requestBattle`: a list keeps only its
        // strings, a JSON string is parsed, and anything else gives an empty list.
        val userIdList = when (val raw = params?.get("userIDList")) {
            is List<*> -> raw.filterIsInstance<String>()
            is String -> (try {
                sharedGson.fromJson(raw, List::class.java)
            } catch (e: Exception) {
                null
            })?.filterIsInstance<String>() ?: emptyList()
            else -> emptyList()
        }

        // `battleId` is null when the key is missing or not a string, and it is passed to the
        // store as is. `battleId` and `userIdList` are not validated here.
        BattleStore.create(liveId.orEmpty()).cancelBattleRequest(battleId, userIdList, object : CompletionHandler {
            override fun onSuccess() {
                callback.invoke(HybridResponse.success(request.api))
            }
            override fun onFailure(code: Int, desc: String) {
                callback.invoke(HybridResponse.failure(request.api, code, desc))
            }
        })
    }

    fun acceptBattle(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = request.params
        val liveId = params?.get("liveID") as? String
        val battleId = params?.get("battleID") as? String

        // Accept, reject and exit share one shape: `liveID` selects the store, a possibly null
        // `battleID` is forwarded, and success returns a response with no payload.
        BattleStore.create(liveId.orEmpty()).acceptBattle(battleId, object : CompletionHandler {
            override fun onSuccess() {
                callback.invoke(HybridResponse.success(request.api))
            }
            override fun onFailure(code: Int, desc: String) {
                callback.invoke(HybridResponse.failure(request.api, code, desc))
            }
        })
    }

    fun rejectBattle(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = request.params
        val liveId = params?.get("liveID") as? String
        val battleId = params?.get("battleID") as? String

        BattleStore.create(liveId.orEmpty()).rejectBattle(battleId, object : CompletionHandler {
            override fun onSuccess() {
                callback.invoke(HybridResponse.success(request.api))
            }
            override fun onFailure(code: Int, desc: String) {
                callback.invoke(HybridResponse.failure(request.api, code, desc))
            }
        })
    }

    fun exitBattle(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = request.params
        val liveId = params?.get("liveID") as? String
        val battleId = params?.get("battleID") as? String

        BattleStore.create(liveId.orEmpty()).exitBattle(battleId, object : CompletionHandler {
            override fun onSuccess() {
                callback.invoke(HybridResponse.success(request.api))
            }
            // Store failures are passed through with their code and description unchanged.
            override fun onFailure(code: Int, desc: String) {
                callback.invoke(HybridResponse.failure(request.api, code, desc))
            }
        })
    }
}
