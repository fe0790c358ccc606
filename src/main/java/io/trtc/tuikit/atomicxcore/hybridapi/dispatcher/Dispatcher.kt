/*
 * Base for store dispatchers that start observing on the first subscribed key and stop on the
 * last. addListener and removeListener keep the key set and the coroutine scope in step,
 * subclasses supply the three observing hooks, and dispatchEvent fans each event out to the
 * matching keys through the emitter.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import android.util.Log
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridListenerKey
import io.trtc.tuikit.atomicxcore.hybridapi.json.sharedGson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Sends one event to the hybrid layer: the listener key and the parameters, both as JSON.
 */
typealias EventEmitter = (String, String) -> Unit

abstract class Dispatcher(val eventEmitter: EventEmitter) {

    val keys = mutableSetOf<HybridListenerKey>()
    private var _observerScope: CoroutineScope? = null

    /**
     * Returns the scope made by addListener; when none is set, each access builds a new scope.
     */
    val observerScope: CoroutineScope
        get() = _observerScope ?: CoroutineScope(Dispatchers.Main + SupervisorJob())

    fun addListener(key: HybridListenerKey) {
        if (keys.isEmpty()) {
            _observerScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
            // The scope is created first because startObserving launches its collectors in it.
            startObserving()
        }
        keys.add(key)
        dispatchCurrentState(key)
    }

    fun removeListener(key: HybridListenerKey) {
        keys.remove(key)
        if (keys.isEmpty() && _observerScope != null) {
            stopObserving()
            _observerScope?.cancel()
            _observerScope = null
        }
    }

    fun hasListeners() = keys.isNotEmpty()

    fun dispatchEvent(key: HybridListenerKey, params: Map<String, Any?>) {
        // Iterates a copy, so the emitter may add or remove keys mid-loop. If the event key's
        // listenerID is null, every subscriber with the same name and roomID receives the event;
        // otherwise only the one with the equal listenerID does.
        keys.toSet().forEach { subKey ->
            if (subKey.name != key.name || subKey.roomID != key.roomID) return@forEach
            if (key.listenerID != null && subKey.listenerID != key.listenerID) return@forEach
            try {
                // Emits the subscriber's own key rather than the event key; a failing emit is
                // logged so the remaining subscribers are still served.
                eventEmitter(subKey.toJson(), sharedGson.toJson(params))
            } catch (e: Exception) {
                Log.e("Dispatcher", "Error sending event: ${e.message}", e)
            }
        }
    }

    abstract fun startObserving()
    abstract fun stopObserving()
    abstract fun dispatchCurrentState(key: HybridListenerKey)
}
