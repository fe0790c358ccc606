package io.trtc.tuikit.atomicxcore.impl.common

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Events between the stores: a store registers a listener under an event name, another emits the
 * event with its data, and each listener registered under that name is told.
 */
object EventRegistry {
    val listeners: MutableMap<String, MutableList<CommonEventListener>> = ConcurrentHashMap()

    @JvmStatic
    fun register(name: String, listener: CommonEventListener) {
        @Suppress("UNCHECKED_CAST")
        val list = (listeners as ConcurrentHashMap<String, MutableList<CommonEventListener>>)
            .getOrPut(name) { CopyOnWriteArrayList() }
        if (!list.contains(listener)) list.add(listener)
    }

    @JvmStatic
    fun subscribe(name: String, listener: CommonEventListener) = register(name, listener)

    @JvmStatic
    fun unregister(name: String, listener: CommonEventListener) {
        listeners[name]?.remove(listener)
    }

    @JvmStatic
    fun emit(name: String, data: Any) {
        listeners[name]?.forEach { it.onEvent(name, data) }
    }

    @JvmStatic
    fun notify(name: String, data: Any) = emit(name, data)
}
