/*
 * Supplies a fresh LiveListStoreImpl on every invocation and never reuses an instance.
 */
package io.trtc.tuikit.atomicxcore.impl.live

object NewLiveInfoStoreFactory : () -> LiveListStoreImpl {
    override fun invoke(): LiveListStoreImpl {
        return LiveListStoreImpl()
    }
}
