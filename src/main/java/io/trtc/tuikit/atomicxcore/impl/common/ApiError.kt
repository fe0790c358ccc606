package io.trtc.tuikit.atomicxcore.impl.common

/**
 * A failed SDK call, carrying the SDK's error code and description (empty when it gave none).
 */
class ApiError(val code: Int, desc: String?) : Exception(desc) {
    override val message: String
        get() = super.message ?: ""
}
