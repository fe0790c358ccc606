/*
 * Reports the shared BaseBeautyStore's smooth, whiteness and ruddy levels to hybrid listeners,
 * each as a one-entry map keyed by the level's name. dispatchCurrentState answers a single key
 * with the present value, while startObserving pushes each later change through observerScope.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import io.trtc.tuikit.atomicxcore.api.device.BaseBeautyStore
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridListenerKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BaseBeautyDispatcher(eventEmitter: EventEmitter) : Dispatcher(eventEmitter) {
    /**
     * Template key; copying it with only a new name gives every event the "state" type and
     * "BaseBeautyStore" store.
     */
    private val baseKey = HybridListenerKey("state", "BaseBeautyStore", "", null, null)

    override fun dispatchCurrentState(key: HybridListenerKey) {
        val state = BaseBeautyStore.shared().baseBeautyState
        // Names other than the three levels send nothing.
        when (key.name) {
            "smoothLevel" -> dispatchEvent(key, mapOf("smoothLevel" to state.smoothLevel.value))
            "whitenessLevel" -> dispatchEvent(key, mapOf("whitenessLevel" to state.whitenessLevel.value))
            "ruddyLevel" -> dispatchEvent(key, mapOf("ruddyLevel" to state.ruddyLevel.value))
        }
    }

    override fun startObserving() {
        // Each level is collected on the main thread and forwarded under its own key.
        observerScope.launch(Dispatchers.Main) {
            // Collect suspends while the flow keeps emitting, so each level needs its own launch
            // rather than sharing one.
            BaseBeautyStore.shared().baseBeautyState.smoothLevel.collect { value ->
                dispatchEvent(baseKey.copy(name = "smoothLevel"), mapOf("smoothLevel" to value))
            }
        }
        observerScope.launch(Dispatchers.Main) {
            BaseBeautyStore.shared().baseBeautyState.whitenessLevel.collect { value ->
                dispatchEvent(baseKey.copy(name = "whitenessLevel"), mapOf("whitenessLevel" to value))
            }
        }
        observerScope.launch(Dispatchers.Main) {
            BaseBeautyStore.shared().baseBeautyState.ruddyLevel.collect { value ->
                dispatchEvent(baseKey.copy(name = "ruddyLevel"), mapOf("ruddyLevel" to value))
            }
        }
    }

    override fun stopObserving() {
        // Empties the key set inherited from Dispatcher.
        keys.clear()
    }
}
