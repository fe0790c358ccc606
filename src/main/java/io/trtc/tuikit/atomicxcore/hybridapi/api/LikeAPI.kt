/*
 * Exposes one hybrid bridge call that sends likes through LikeStore. The response to the callback
 * carries request.api.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.api

import android.content.Context
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.LikeStore
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridRequest
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridResponse

internal class LikeAPI(private val context: Context) {

    fun sendLike(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = request.params
        val liveID = params?.get("liveID") as? String ?: ""
        // A bridge value of 5.0 becomes 5. A missing or non-numeric count becomes 0 before it
        // reaches sendLike.
        val count = (params?.get("count") as? Number)?.toInt() ?: 0
        val completionHandler = object : CompletionHandler {
            override fun onSuccess() {
                callback(HybridResponse.success(request.api))
            }

            override fun onFailure(code: Int, desc: String) {
                callback(HybridResponse.failure(request.api, code, desc))
            }
        }
        LikeStore.create(liveID).sendLike(count, completionHandler)
    }
}
