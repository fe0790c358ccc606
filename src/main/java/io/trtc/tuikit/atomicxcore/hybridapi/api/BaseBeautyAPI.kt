/*
 * Passes beauty requests to the shared BaseBeautyStore. Each setter reads one numeric level from
 * the params and turns it into a Float, or 0f when it is missing or not a number. It applies that
 * level and calls back with success and the request's api name. reset also goes through the store
 * and reports success.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.api

import android.content.Context
import io.trtc.tuikit.atomicxcore.api.device.BaseBeautyStore
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridRequest
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridResponse

class BaseBeautyAPI(private val context: Context) {

    fun setSmoothLevel(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = request.params
        // Any Number type is accepted, so the integer 5 becomes 5.0f. No range limit is applied
        // here.
        val value = (params?.get("smoothLevel") as? Number)?.toFloat() ?: 0f
        BaseBeautyStore.shared().setSmoothLevel(value)
        callback(HybridResponse.success(request.api))
    }

    fun setWhitenessLevel(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = request.params
        val value = (params?.get("whitenessLevel") as? Number)?.toFloat() ?: 0f
        BaseBeautyStore.shared().setWhitenessLevel(value)
        callback(HybridResponse.success(request.api))
    }

    fun setRuddyLevel(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = request.params
        val value = (params?.get("ruddyLevel") as? Number)?.toFloat() ?: 0f
        BaseBeautyStore.shared().setRuddyLevel(value)
        callback(HybridResponse.success(request.api))
    }

    fun reset(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        BaseBeautyStore.shared().reset()
        callback(HybridResponse.success(request.api))
    }
}
