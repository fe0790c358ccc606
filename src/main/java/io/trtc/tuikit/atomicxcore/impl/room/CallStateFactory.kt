/*
 * Creates a new RoomStoreImpl on every invocation and keeps no state.
 */
package io.trtc.tuikit.atomicxcore.impl.room

internal object CallStateFactory : Function0<RoomStoreImpl> {
    override fun invoke(): RoomStoreImpl {
        return RoomStoreImpl()
    }
}
