/*
 * Passes bridge requests to the shared AudioEffectStore. Each handler reads one parameter from the
 * request's params, or uses a default when the key is missing or has the wrong type. It applies
 * that value, then calls back with success and the request's api name. The handlers keep no state
 * of their own.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.api

import android.content.Context
import io.trtc.tuikit.atomicxcore.api.device.AudioChangerType
import io.trtc.tuikit.atomicxcore.api.device.AudioEffectStore
import io.trtc.tuikit.atomicxcore.api.device.AudioReverbType
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridRequest
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridResponse

class AudioEffectAPI(private val context: Context) {

    fun setVoiceEarMonitorEnable(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = request.params
        // A missing key, null params or a non-Boolean value such as the string "true" all turn ear
        // monitoring off.
        val enable = (params?.get("enable") as? Boolean) ?: false
        AudioEffectStore.shared().setVoiceEarMonitorEnable(enable)
        callback(HybridResponse.success(request.api))
    }

    fun setVoiceEarMonitorVolume(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = request.params
        // Any Number type is accepted, and toInt cuts off the fraction, so 55.9 becomes 55.
        // Missing input sends 0.
        val volume = (params?.get("volume") as? Number)?.toInt() ?: 0
        AudioEffectStore.shared().setVoiceEarMonitorVolume(volume)
        callback(HybridResponse.success(request.api))
    }

    fun setAudioChangerType(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = request.params
        val changerType = (params?.get("changerType") as? Number)?.toInt() ?: 0
        // The raw integer goes to AudioChangerType.parse without a range check, and missing input
        // parses 0.
        AudioEffectStore.shared().setAudioChangerType(AudioChangerType.parse(changerType))
        callback(HybridResponse.success(request.api))
    }

    fun setAudioReverbType(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = request.params
        val reverbType = (params?.get("reverbType") as? Number)?.toInt() ?: 0
        AudioEffectStore.shared().setAudioReverbType(AudioReverbType.parse(reverbType))
        callback(HybridResponse.success(request.api))
    }

    fun reset(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        AudioEffectStore.shared().reset()
        callback(HybridResponse.success(request.api))
    }
}
