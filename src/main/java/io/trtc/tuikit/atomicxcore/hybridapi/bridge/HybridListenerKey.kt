package io.trtc.tuikit.atomicxcore.hybridapi.bridge

import io.trtc.tuikit.atomicxcore.hybridapi.json.sharedGson

/**
 * What a hybrid listener subscribes to: a store's state field or listener event ("state" or
 * "listener"), in a room, for one listener or (listenerID null) all.
 */
data class HybridListenerKey(
    val type: String,
    val store: String,
    val name: String,
    val roomID: String?,
    val listenerID: String?
) {
    fun toJson(): String = sharedGson.toJson(this)
}
