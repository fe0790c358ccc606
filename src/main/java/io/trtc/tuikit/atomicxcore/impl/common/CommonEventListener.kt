package io.trtc.tuikit.atomicxcore.impl.common

/**
 * Receives a named event that one store posts to the others through EventRegistry.
 */
fun interface CommonEventListener {
    fun onEvent(name: String, data: Any)
}
