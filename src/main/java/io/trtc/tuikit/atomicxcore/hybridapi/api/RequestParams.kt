/*
 * Gives API handlers one place to read a request's parameter map. Both overloads return
 * request.params unchanged, and the name and callback arguments are ignored.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.api

import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridRequest
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridResponse

internal object RequestParams {
    fun extractParams(
        request: HybridRequest,
        @Suppress("UNUSED_PARAMETER") requestName: String,
        @Suppress("UNUSED_PARAMETER") callback: (HybridResponse) -> Unit,
        @Suppress("UNUSED_PARAMETER") callbackName: String
    ): Map<String, Any>? = request.params

    fun extractParams(request: HybridRequest, callback: (HybridResponse) -> Unit) = extractParams(request, "request", callback, "callback")
}
