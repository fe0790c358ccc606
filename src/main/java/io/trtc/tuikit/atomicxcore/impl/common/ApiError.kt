package io.trtc.tuikit.atomicxcore.impl.common

/**
 * A failed SDK call, carrying the SDK's error code and description.
 */
class ApiError(val code: Int, override val message: String) : Exception(message)
