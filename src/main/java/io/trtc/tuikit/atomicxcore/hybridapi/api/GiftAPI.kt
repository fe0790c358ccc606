/*
 * Bridges gift-related hybrid requests to GiftStore calls. Each method reads its arguments from
 * the request's params map and falls back to defaults when an entry is missing or has the wrong
 * type. It then calls the store returned by GiftStore.create(liveID) and reports to the callback
 * with a HybridResponse tagged with request.api.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.api

import android.content.Context
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.gift.GiftStore
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridRequest
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridResponse

internal class GiftAPI(private val context: Context) {

    /**
     * Success or failure is forwarded only when the store invokes the handler, so the callback
     * fires asynchronously, or not at all if the store never calls back.
     */
    fun refreshUsableGifts(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = request.params
        val liveID = params?.get("liveID") as? String ?: ""
        val completionHandler = object : CompletionHandler {
            override fun onSuccess() {
                callback(HybridResponse.success(request.api))
            }

            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.api, code, desc))
            }
        }
        GiftStore.create(liveID).refreshUsableGifts(completionHandler)
    }

    fun sendGift(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = request.params
        val liveID = params?.get("liveID") as? String ?: ""
        val giftID = params?.get("giftID") as? String ?: ""
        // Any numeric type is accepted and truncated, so a bridge value of 2.9 becomes 2. A
        // missing or non-numeric count becomes 0.
        val count = (params?.get("count") as? Number)?.toInt() ?: 0
        val completionHandler = object : CompletionHandler {
            override fun onSuccess() {
                callback(HybridResponse.success(request.api))
            }

            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.api, code, desc))
            }
        }
        GiftStore.create(liveID).sendGift(giftID, count, completionHandler)
    }

    /**
     * Unlike the other methods, this one uses no completion handler.
     */
    fun setLanguage(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = request.params
        val liveID = params?.get("liveID") as? String ?: ""
        val language = params?.get("language") as? String ?: ""
        GiftStore.create(liveID).setLanguage(language)
        // Success is reported right after setLanguage returns, without any confirmation from the
        // store.
        callback(HybridResponse.success(request.api))
    }
}
