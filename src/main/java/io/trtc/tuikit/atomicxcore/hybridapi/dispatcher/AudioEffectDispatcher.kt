/*
 * Bridges the audio effect store's four state flows to hybrid listeners. startObserving launches
 * one main-thread coroutine per flow, and each one sends an event under that field's name whenever
 * its flow emits. dispatchCurrentState answers a one-off request for a single named field with the
 * value it holds now. Both paths build the same single-entry map, keyed by the field name, so
 * listeners get one payload shape whichever path produced it.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import io.trtc.tuikit.atomicxcore.api.device.AudioEffectStore
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridListenerKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * AudioEffectDispatcher
 * Observes AudioEffectStore.shared().audioEffectState StateFlows and dispatches events.
 */
class AudioEffectDispatcher(
    eventEmitter: EventEmitter
) : Dispatcher(eventEmitter) {
    /**
     * Template key with an empty name and no live ID; each collector copies it with the field's
     * name filled in.
     */
    private val baseKey = HybridListenerKey(
        "state",
        "AudioEffectStore",
        "",
        null,
        null
    )

    override fun dispatchCurrentState(key: HybridListenerKey) {
        val state = AudioEffectStore.shared().audioEffectState
        // A name outside these four sends nothing; changer and reverb types are sent through their
        // inner value, while the flag and volume are sent as read.
        when (key.name) {
            "audioChangerType" -> dispatchEvent(key, mapOf("audioChangerType" to state.audioChangerType.value.value))
            "audioReverbType" -> dispatchEvent(key, mapOf("audioReverbType" to state.audioReverbType.value.value))
            "isEarMonitorOpened" -> dispatchEvent(key, mapOf("isEarMonitorOpened" to state.isEarMonitorOpened.value))
            "earMonitorVolume" -> dispatchEvent(key, mapOf("earMonitorVolume" to state.earMonitorVolume.value))
        }
    }

    override fun startObserving() {
        // Each flow gets its own coroutine because collect on a StateFlow never returns, so a
        // second collect in the same coroutine would never start.
        observerScope.launch(Dispatchers.Main) {
            AudioEffectStore.shared().audioEffectState.audioChangerType.collect { value ->
                val eventKey = baseKey.copy(name = "audioChangerType")
                dispatchEvent(eventKey, mapOf("audioChangerType" to value.value))
            }
        }
        observerScope.launch(Dispatchers.Main) {
            AudioEffectStore.shared().audioEffectState.audioReverbType.collect { value ->
                val eventKey = baseKey.copy(name = "audioReverbType")
                dispatchEvent(eventKey, mapOf("audioReverbType" to value.value))
            }
        }
        observerScope.launch(Dispatchers.Main) {
            AudioEffectStore.shared().audioEffectState.isEarMonitorOpened.collect { value ->
                val eventKey = baseKey.copy(name = "isEarMonitorOpened")
                dispatchEvent(eventKey, mapOf("isEarMonitorOpened" to value))
            }
        }
        observerScope.launch(Dispatchers.Main) {
            AudioEffectStore.shared().audioEffectState.earMonitorVolume.collect { value ->
                val eventKey = baseKey.copy(name = "earMonitorVolume")
                dispatchEvent(eventKey, mapOf("earMonitorVolume" to value))
            }
        }
    }

    override fun stopObserving() {
        // Only the inherited keys are cleared here.
        keys.clear()
    }
}
