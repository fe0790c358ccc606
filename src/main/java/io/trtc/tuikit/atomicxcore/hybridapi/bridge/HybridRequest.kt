package io.trtc.tuikit.atomicxcore.hybridapi.bridge

/**
 * One call from the hybrid layer, parsed from its JSON: the API name and its parameters.
 */
data class HybridRequest(
    val api: String = "",
    val params: Map<String, Any>? = null
)
