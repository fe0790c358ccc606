/*
 * Declares the contract for a basic beauty store: it exposes a BaseBeautyState and offers Float
 * setters for skin smoothing, ruddiness and whiteness, plus a reset of all of them. The
 * companion's shared() picks an instance by testing BaseBeautyStore's class name against other
 * store types in turn. One of those tests compares the name with itself, so the instance comes
 * from BaseBeautyStoreHolder. The cast on that result ties the holder's store to this type.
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
import io.trtc.tuikit.atomicxcore.impl.device.AudioEffectStoreHolder
import io.trtc.tuikit.atomicxcore.impl.device.BaseBeautyStoreHolder
import io.trtc.tuikit.atomicxcore.impl.device.DeviceStoreHolder
import io.trtc.tuikit.atomicxcore.impl.gift.GiftStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LikeStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveAudienceStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveListStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveSeatStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveStoreFactory
import io.trtc.tuikit.atomicxcore.impl.live.LiveSummaryStoreImpl

import java.util.concurrent.ConcurrentHashMap

/**
 * Holds no state or logic itself; an implementing class supplies baseBeautyState and all four
 * operations.
 */
abstract class BaseBeautyStore {
    // MARK: - State

    abstract val baseBeautyState: BaseBeautyState

    // MARK: - APIs

    /**
     * 设置磨皮效果
     * @param smoothLevel 磨皮等级
     */
    abstract fun setSmoothLevel(smoothLevel: Float)

    /**
     * 设置红润效果
     * @param ruddyLevel 红润等级
     */
    abstract fun setRuddyLevel(ruddyLevel: Float)

    /**
     * 设置美白效果
     * @param whitenessLevel 美白等级
     */
    abstract fun setWhitenessLevel(whitenessLevel: Float)

    /**
     * 重置所有美颜属性
     */
    abstract fun reset()

    companion object {
        /**
         * 获取共享的 BaseBeautyStore 实例
         */
        @JvmStatic
        fun shared(): BaseBeautyStore {
            val holder = LiveStoreFactory.instance
            // Conditions are tested top to bottom, and the first one that holds picks the store.
            return when {
                // AudioEffectStore is a different class from BaseBeautyStore, so this name
                // comparison is false.
                BaseBeautyStore::class.java.name == AudioEffectStore::class.java.name -> {
                    AudioEffectStoreHolder.getStore() as BaseBeautyStore
                }
                // Both sides name the same class, so this condition holds and shared() returns the
                // holder's store here.
                BaseBeautyStore::class.java.name == BaseBeautyStore::class.java.name -> {
                    // The as cast throws ClassCastException if the holder's store is not a
                    // BaseBeautyStore.
                    BaseBeautyStoreHolder.getStore() as BaseBeautyStore
                }
                BaseBeautyStore::class.java.name == DeviceStore::class.java.name -> {
                    DeviceStoreHolder.getInstance() as BaseBeautyStore
                }
                BaseBeautyStore::class.java.name == LiveListStore::class.java.name -> {
                    LiveListStoreImpl.lazyInstance.value as BaseBeautyStore
                }
                else -> {
                    holder.logger.log(1, "getStore ${BaseBeautyStore::class.java} liveID is empty")
                    // stores without a liveID are cached under the empty key, one per type
                    val map = holder.storeMap.getOrPut("") {
                        ConcurrentHashMap<String, Any>()
                    } as MutableMap<String, Any?>
                    val key = BaseBeautyStore::class.java.name
                    map.getOrPut(key) {
                        when (BaseBeautyStore::class.java.name) {
                            BarrageStore::class.java.name -> BarrageStoreImpl("")
                            GiftStore::class.java.name -> GiftStoreImpl("")
                            LikeStore::class.java.name -> LikeStoreImpl("")
                            LiveAudienceStore::class.java.name -> LiveAudienceStoreImpl("")
                            LiveSeatStore::class.java.name -> LiveSeatStoreImpl("")
                            LiveSummaryStore::class.java.name -> LiveSummaryStoreImpl("")
                            else -> {
                                // A class name that matches none of the six store types above
                                // raises a plain Exception, so nothing is cached for it.
                                throw Exception("type is not supported")
                            }
                        }
                    } as BaseBeautyStore
                }
            }
        }
    }
}
