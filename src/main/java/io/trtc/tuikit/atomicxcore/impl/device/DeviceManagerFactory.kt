/*
 * A singleton function object that builds a new DeviceStoreImpl on each call.
 */
package io.trtc.tuikit.atomicxcore.impl.device

internal object DeviceManagerFactory : () -> DeviceStoreImpl {
    override fun invoke() = DeviceStoreImpl()
}
