package io.trtc.tuikit.atomicxcore.impl.common

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The listeners of one store. Each is added once; notify runs an action on every one.
 */
class ListenerRegistry<T> {
    val listeners: MutableList<T> = CopyOnWriteArrayList()

    fun add(listener: T) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun remove(listener: T) {
        listeners.remove(listener)
    }

    fun addListener(listener: T) = add(listener)

    fun removeListener(listener: T) = remove(listener)

    fun register(listener: T) = add(listener)

    fun unregister(listener: T) = remove(listener)

    fun clear() {
        listeners.clear()
    }

    fun notify(action: (T) -> Unit) {
        listeners.forEach(action)
    }

    fun notifyListeners(action: (T) -> Unit) = notify(action)
}
