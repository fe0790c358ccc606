/*
 * Applies voice changer, reverb and ear monitor settings to the room engine's audio effect
 * manager, and mirrors each one in a state flow that AudioEffectState exposes. Every setter logs
 * the call, sends the value to the engine, then writes the flow, so observers see a value only
 * after the engine has been asked to use it. reset runs the four setters back to NONE, NONE, off
 * and volume 100.
 */
package io.trtc.tuikit.atomicxcore.impl.device

import app.room.engine.RoomEngineManager
import io.trtc.tuikit.atomicxcore.api.device.AudioChangerType
import io.trtc.tuikit.atomicxcore.api.device.AudioEffectState
import io.trtc.tuikit.atomicxcore.api.device.AudioEffectStore
import io.trtc.tuikit.atomicxcore.api.device.AudioReverbType
import io.trtc.tuikit.atomicxcore.api.view.LoggerFactory
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Voice changer, reverb and ear monitor of the local microphone, set on the room engine's audio
 * effect manager and kept as state.
 */
class AudioEffectStoreImpl : AudioEffectStore() {
    private val logger = LoggerFactory.getLogger("AtomicXCore-Device", "AudioEffectStoreImpl")
    /**
     * These start values match what reset restores, so a new store and a reset one report the same
     * state.
     */
    private val changerType = MutableStateFlow(AudioChangerType.NONE)
    private val reverbType = MutableStateFlow(AudioReverbType.NONE)
    private val earMonitorOpened = MutableStateFlow(false)
    private val earMonitorVolume = MutableStateFlow(100)

    override val audioEffectState = AudioEffectState(changerType, reverbType, earMonitorOpened, earMonitorVolume)

    /**
     * This is a getter, not a stored field, so each call goes to whatever engine the manager holds
     * at that moment.
     */
    private val effects get() = RoomEngineManager.getInstance().engine.getTrtcCloud().getAudioEffectManager()

    override fun setAudioChangerType(audioChangerType: AudioChangerType) {
        logger.info("API: setAudioChangerType $audioChangerType")
        // The engine receives the enum's value field, not the enum itself.
        effects.setVoiceChangerType(audioChangerType.value)
        changerType.value = audioChangerType
    }

    override fun setAudioReverbType(audioReverbType: AudioReverbType) {
        logger.info("API: setAudioReverbType $audioReverbType")
        effects.setVoiceReverbType(audioReverbType.value)
        reverbType.value = audioReverbType
    }

    override fun setVoiceEarMonitorEnable(enabled: Boolean) {
        logger.info("API: setVoiceEarMonitorEnable $enabled")
        effects.enableVoiceEarMonitor(enabled)
        earMonitorOpened.value = enabled
    }

    /**
     * There is no range check: the volume goes to the engine and into the state exactly as given.
     */
    override fun setVoiceEarMonitorVolume(volume: Int) {
        logger.info("API: setVoiceEarMonitorVolume $volume")
        effects.setVoiceEarMonitorVolume(volume)
        earMonitorVolume.value = volume
    }

    override fun reset() {
        setAudioChangerType(AudioChangerType.NONE)
        setAudioReverbType(AudioReverbType.NONE)
        setVoiceEarMonitorEnable(false)
        setVoiceEarMonitorVolume(100)
    }

    companion object {
        /**
         * by lazy is synchronized by default, so concurrent first calls from the holder share one
         * instance.
         */
        val instance: AudioEffectStoreImpl by lazy { AudioEffectStoreImpl() }
    }
}
