/*
 * Singleton function object; each invocation returns a new LiveStoreFactory.
 */
package io.trtc.tuikit.atomicxcore.impl.live

object StoreFactory: () -> Any {
    override fun invoke(): Any {
        return LiveStoreFactory()
    }
}
