/*
 * Resets the store's group application unread count to zero when the cross-component event of that
 * name arrives; other event names and the data argument are ignored.
 */
package io.trtc.tuikit.atomicxcore.impl.contact

import io.trtc.tuikit.atomicxcore.impl.common.CommonEventListener

/**
 * Event listener for cross-component events
 */
class ContactEventListener(private val store: ContactStoreImpl) : CommonEventListener {

    override fun onEvent(name: String, data: Any) {
        when (name) {
            "groupApplicationUnreadCountCleared" -> {
                store.groupApplicationUnreadCount.value = 0
            }
        }
    }
}
