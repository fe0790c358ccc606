/*
 * Declares the audio-effect store contract: an AudioEffectState of StateFlows to observe, setters
 * for voice changer, reverb, ear-monitor switch and ear-monitor volume, and reset. Callers obtain
 * an instance through shared(), which picks an implementation by comparing this class's name
 * against known store classes. Its fallback path caches live-scoped stores in the factory's
 * storeMap, keyed first by liveID and then by class name, so repeated lookups return the same
 * object.
 */
package io.trtc.tuikit.atomicxcore.api.device

import io.trtc.tuikit.atomicxcore.api.barrage.BarrageStore
import io.trtc.tuikit.atomicxcore.api.gift.GiftStore
import io.trtc.tuikit.atomicxcore.api.live.LikeStore
import io.trtc.tuikit.atomicxcore.api.live.LiveAudienceStore
import io.trtc.tuikit.atomicxcore.api.live.LiveListStore
import io.trtc.tuikit.atomicxcore.api.live.LiveSeatStore
import io.trtc.tuikit.atomicxcore.api.live.LiveSummaryStore
import io.trtc.tuikit.atomicxcore.impl.barrage.BarrageStoreImpl
import io.trtc.tuikit.atomicxcore.impl.device.AudioEffectStoreImpl
import io.trtc.tuikit.atomicxcore.impl.device.BaseBeautyStoreImpl
import io.trtc.tuikit.atomicxcore.impl.device.DeviceStoreImpl
import io.trtc.tuikit.atomicxcore.impl.gift.GiftStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LikeStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveAudienceStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveListStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveSeatStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveStoreFactory
import io.trtc.tuikit.atomicxcore.impl.live.LiveSummaryStoreImpl

import java.util.concurrent.ConcurrentHashMap

abstract class AudioEffectStore {
    /**
     * Exposes the current settings as StateFlows; the setters below take the matching enum,
     * boolean or integer values.
     */
    abstract val audioEffectState: AudioEffectState

    /**
     * Set the voice effect type.
     *
     * @param audioChangerType audio effect type information
     */
    abstract fun setAudioChangerType(audioChangerType: AudioChangerType)

    /**
     * Set the reverb effect type.
     *
     * @param audioReverbType audio reverb type information
     */
    abstract fun setAudioReverbType(audioReverbType: AudioReverbType)

    /**
     * Enable or disable ear monitoring.
     *
     * @param enabled true to enable, false to disable
     */
    abstract fun setVoiceEarMonitorEnable(enabled: Boolean)

    /**
     * Set the ear monitoring volume.
     *
     * @param volume volume size
     */
    abstract fun setVoiceEarMonitorVolume(volume: Int)

    abstract fun reset()

    companion object {
        @JvmStatic
        fun shared(): AudioEffectStore {
            // The factory is fetched before branching, though only the fallback branch uses its
            // logger and storeMap.
            val factory = LiveStoreFactory.instance
            val store: AudioEffectStore
            // The class name is compared with itself, so this test is true on every call and
            // shared() returns AudioEffectStoreImpl.instance.
            if (AudioEffectStore::class.java.name == AudioEffectStore::class.java.name) {
                store = AudioEffectStoreImpl.instance as AudioEffectStore
            } else if (AudioEffectStore::class.java.name == BaseBeautyStore::class.java.name) {
                store = BaseBeautyStoreImpl.instance as AudioEffectStore
            } else if (AudioEffectStore::class.java.name == DeviceStore::class.java.name) {
                store = DeviceStoreImpl.defaultInstance as AudioEffectStore
            } else if (AudioEffectStore::class.java.name == LiveListStore::class.java.name) {
                store = LiveListStoreImpl.lazyInstance.value as AudioEffectStore
            } else {
                // Live-scoped stores are kept per liveID; none is given here, so the empty one is used.
                val clazz = AudioEffectStore::class.java
                factory.logger.log(1, "getStore $clazz liveID is empty")
                // getOrPut adds a ConcurrentHashMap for the empty liveID on first use, so later
                // calls share that inner map.
                val liveStores = factory.storeMap.getOrPut("") { ConcurrentHashMap() }
                val key = AudioEffectStore::class.java.name
                var created = liveStores[key]
                // Only a missing entry leads to construction; a store already cached under this
                // class name is returned as is.
                if (created == null) {
                    val name = AudioEffectStore::class.java.name
                    // Each implementation is built with an empty liveID; a class name not in this
                    // list throws.
                    created = when (name) {
                        BarrageStore::class.java.name -> BarrageStoreImpl("")
                        GiftStore::class.java.name -> GiftStoreImpl("")
                        LikeStore::class.java.name -> LikeStoreImpl("")
                        LiveAudienceStore::class.java.name -> LiveAudienceStoreImpl("")
                        LiveSeatStore::class.java.name -> LiveSeatStoreImpl("")
                        LiveSummaryStore::class.java.name -> LiveSummaryStoreImpl("")
                        else -> throw Exception("type is not supported")
                    }
                    // Storing the new store under its class name lets the next call find it at the
                    // lookup above.
                    liveStores[key] = created
                }
                // The entry, cached or newly built, is cast to AudioEffectStore before it is
                // returned.
                store = created as AudioEffectStore
            }
            return store
        }
    }
}
