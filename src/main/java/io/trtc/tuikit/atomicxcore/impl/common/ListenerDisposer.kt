package io.trtc.tuikit.atomicxcore.impl.common

/**
 * The predicate that removes every listener when a store leaves its room.
 */
object ListenerDisposer : (Any?) -> Boolean {
    override fun invoke(listener: Any?): Boolean = true
}
