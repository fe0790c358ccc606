/*
 * Bridges device state from the shared DeviceStore to hybrid listeners as events. startObserving
 * launches one main-thread collector per device property. Each collected value is wrapped in a
 * single-entry map keyed by the property name and sent through dispatchEvent under a copy of
 * baseKey named after that property. dispatchCurrentState handles a one-off request for a single
 * property: it reads that property's current value and sends the same map shape under the caller's
 * key.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher

import io.trtc.tuikit.atomicxcore.api.device.DeviceStore
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridListenerKey
import io.trtc.tuikit.atomicxcore.hybridapi.json.sharedGson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceDispatcher(eventEmitter: EventEmitter) : Dispatcher(eventEmitter) {

    /**
     * Shared template for event keys. Each collector copies it and replaces only name with the
     * property it reports, so the other fields are the same for all thirteen properties.
     */
    private val baseKey = HybridListenerKey("state", "DeviceStore", "", null, null)

    /**
     * Each launch below starts its own collector, so the blocks do not depend on one another's
     * order. Because all of them run on Dispatchers.Main, dispatchEvent is called from the main
     * thread.
     */
    override fun startObserving() {
        observerScope.launch(Dispatchers.Main) {
            DeviceStore.shared().deviceState.microphoneStatus.collect { status ->
                val key = baseKey.copy(name = "microphoneStatus")
                val map = mutableMapOf<String, Any?>()
                // The emitted status is a wrapper, and its value field is what reaches the hybrid
                // side. Errors, mirror type, video quality, audio route and screen status are
                // unwrapped the same way.
                map["microphoneStatus"] = status.value
                dispatchEvent(key, map)
            }
        }

        observerScope.launch(Dispatchers.Main) {
            DeviceStore.shared().deviceState.microphoneLastError.collect { error ->
                val key = baseKey.copy(name = "microphoneLastError")
                val map = mutableMapOf<String, Any?>()
                map["microphoneLastError"] = error.value
                dispatchEvent(key, map)
            }
        }

        observerScope.launch(Dispatchers.Main) {
            DeviceStore.shared().deviceState.captureVolume.collect { volume ->
                val key = baseKey.copy(name = "captureVolume")
                val map = mutableMapOf<String, Any?>()
                // Volumes go into the map unchanged, with no unwrapping, as does the isFrontCamera
                // boolean further down.
                map["captureVolume"] = volume
                dispatchEvent(key, map)
            }
        }

        observerScope.launch(Dispatchers.Main) {
            DeviceStore.shared().deviceState.currentMicVolume.collect { volume ->
                val key = baseKey.copy(name = "currentMicVolume")
                val map = mutableMapOf<String, Any?>()
                map["currentMicVolume"] = volume
                dispatchEvent(key, map)
            }
        }

        observerScope.launch(Dispatchers.Main) {
            DeviceStore.shared().deviceState.outputVolume.collect { volume ->
                val key = baseKey.copy(name = "outputVolume")
                val map = mutableMapOf<String, Any?>()
                map["outputVolume"] = volume
                dispatchEvent(key, map)
            }
        }

        observerScope.launch(Dispatchers.Main) {
            DeviceStore.shared().deviceState.cameraStatus.collect { status ->
                val key = baseKey.copy(name = "cameraStatus")
                val map = mutableMapOf<String, Any?>()
                map["cameraStatus"] = status.value
                dispatchEvent(key, map)
            }
        }

        observerScope.launch(Dispatchers.Main) {
            DeviceStore.shared().deviceState.cameraLastError.collect { error ->
                val key = baseKey.copy(name = "cameraLastError")
                val map = mutableMapOf<String, Any?>()
                map["cameraLastError"] = error.value
                dispatchEvent(key, map)
            }
        }

        observerScope.launch(Dispatchers.Main) {
            DeviceStore.shared().deviceState.isFrontCamera.collect { isFront ->
                val key = baseKey.copy(name = "isFrontCamera")
                val map = mutableMapOf<String, Any?>()
                map["isFrontCamera"] = isFront
                dispatchEvent(key, map)
            }
        }

        observerScope.launch(Dispatchers.Main) {
            DeviceStore.shared().deviceState.localMirrorType.collect { type ->
                val key = baseKey.copy(name = "localMirrorType")
                val map = mutableMapOf<String, Any?>()
                map["localMirrorType"] = type.value
                dispatchEvent(key, map)
            }
        }

        observerScope.launch(Dispatchers.Main) {
            DeviceStore.shared().deviceState.localVideoQuality.collect { quality ->
                val key = baseKey.copy(name = "localVideoQuality")
                val map = mutableMapOf<String, Any?>()
                map["localVideoQuality"] = quality.value
                dispatchEvent(key, map)
            }
        }

        observerScope.launch(Dispatchers.Main) {
            DeviceStore.shared().deviceState.currentAudioRoute.collect { route ->
                val key = baseKey.copy(name = "currentAudioRoute")
                val map = mutableMapOf<String, Any?>()
                map["currentAudioRoute"] = route.value
                dispatchEvent(key, map)
            }
        }

        observerScope.launch(Dispatchers.Main) {
            DeviceStore.shared().deviceState.screenStatus.collect { status ->
                val key = baseKey.copy(name = "screenStatus")
                val map = mutableMapOf<String, Any?>()
                map["screenStatus"] = status.value
                dispatchEvent(key, map)
            }
        }

        observerScope.launch(Dispatchers.Main) {
            DeviceStore.shared().deviceState.networkInfo.collect { info ->
                val key = baseKey.copy(name = "networkInfo")
                val map = mutableMapOf<String, Any?>()
                // networkInfo is an object rather than a single value, so sharedGson turns it into
                // a JSON string. The receiver gets a string to parse, the same form
                // dispatchCurrentState sends for this name.
                map["networkInfo"] = sharedGson.toJson(info)
                dispatchEvent(key, map)
            }
        }
    }

    override fun stopObserving() {
        // Clears the inherited keys collection. This method does nothing else with the collectors
        // launched in startObserving.
        keys.clear()
    }

    /**
     * Reads each property through its flow's value, so the reply does not wait for a new emission.
     * The payload's map key always equals key.name, the same shape the collectors emit.
     */
    override fun dispatchCurrentState(key: HybridListenerKey) {
        val deviceState = DeviceStore.shared().deviceState
        // There is no else branch, so a name outside these thirteen sends nothing. A double .value
        // first takes the flow's current value and then unwraps it as the collectors do. For
        // example, microphoneStatus.value.value yields the same inner value that status.value
        // yields during collection.
        when (key.name) {
            "microphoneStatus" -> dispatchEvent(key, mapOf("microphoneStatus" to deviceState.microphoneStatus.value.value))
            "microphoneLastError" -> dispatchEvent(key, mapOf("microphoneLastError" to deviceState.microphoneLastError.value.value))
            "captureVolume" -> dispatchEvent(key, mapOf("captureVolume" to deviceState.captureVolume.value))
            "currentMicVolume" -> dispatchEvent(key, mapOf("currentMicVolume" to deviceState.currentMicVolume.value))
            "outputVolume" -> dispatchEvent(key, mapOf("outputVolume" to deviceState.outputVolume.value))
            "cameraStatus" -> dispatchEvent(key, mapOf("cameraStatus" to deviceState.cameraStatus.value.value))
            "cameraLastError" -> dispatchEvent(key, mapOf("cameraLastError" to deviceState.cameraLastError.value.value))
            "isFrontCamera" -> dispatchEvent(key, mapOf("isFrontCamera" to deviceState.isFrontCamera.value))
            "localMirrorType" -> dispatchEvent(key, mapOf("localMirrorType" to deviceState.localMirrorType.value.value))
            "localVideoQuality" -> dispatchEvent(key, mapOf("localVideoQuality" to deviceState.localVideoQuality.value.value))
            "currentAudioRoute" -> dispatchEvent(key, mapOf("currentAudioRoute" to deviceState.currentAudioRoute.value.value))
            "screenStatus" -> dispatchEvent(key, mapOf("screenStatus" to deviceState.screenStatus.value.value))
            "networkInfo" -> dispatchEvent(key, mapOf("networkInfo" to sharedGson.toJson(deviceState.networkInfo.value)))
        }
    }
}
