/*
 * Builds a new RoomSessionRegistry on each call; the registry's lazy instance calls it once.
 */
package io.trtc.tuikit.atomicxcore.impl.room

internal object RoomSessionRegistryFactory : Function0<RoomSessionRegistry> {
    override fun invoke(): RoomSessionRegistry {
        return RoomSessionRegistry()
    }
}
