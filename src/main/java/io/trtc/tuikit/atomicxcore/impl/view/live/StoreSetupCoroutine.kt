/*
 * Starts the background jobs that keep the live view model in step with store state. invoke gets
 * the live list store and the device store through getStore, then launches six coroutines in the
 * given scope, each built by a start function from the view model and one store. getStore returns
 * a process-wide instance for four global store types and otherwise a cached per-room instance.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import io.trtc.tuikit.atomicxcore.api.barrage.BarrageStore
import io.trtc.tuikit.atomicxcore.api.device.AudioEffectStore
import io.trtc.tuikit.atomicxcore.api.device.BaseBeautyStore
import io.trtc.tuikit.atomicxcore.api.device.DeviceStore
import io.trtc.tuikit.atomicxcore.api.gift.GiftStore
import io.trtc.tuikit.atomicxcore.api.live.BattleStore
import io.trtc.tuikit.atomicxcore.api.live.CoGuestStore
import io.trtc.tuikit.atomicxcore.api.live.CoHostStore
import io.trtc.tuikit.atomicxcore.api.live.LikeStore
import io.trtc.tuikit.atomicxcore.api.live.LiveAudienceStore
import io.trtc.tuikit.atomicxcore.api.live.LiveListStore
import io.trtc.tuikit.atomicxcore.api.live.LiveSeatStore
import io.trtc.tuikit.atomicxcore.api.live.LiveSummaryStore
import io.trtc.tuikit.atomicxcore.impl.live.LiveSeatStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveSummaryStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveStoreFactory
import io.trtc.tuikit.atomicxcore.impl.live.LiveListStoreImpl
import io.trtc.tuikit.atomicxcore.impl.barrage.BarrageStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.BattleStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.CoGuestStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.CoHostStoreImpl
import io.trtc.tuikit.atomicxcore.impl.gift.GiftStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LikeStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveAudienceStoreImpl
import io.trtc.tuikit.atomicxcore.impl.device.AudioEffectStoreImpl
import io.trtc.tuikit.atomicxcore.impl.device.BaseBeautyStoreImpl
import io.trtc.tuikit.atomicxcore.impl.device.DeviceStoreImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * The view model is handed unchanged to every job; the class keeps no other state.
 */
internal class StoreSetupCoroutine(
    private val viewModel: LiveStoreBinder,
) {
  /**
   * launch returns at once, so invoke ends after starting the six jobs without waiting for them;
   * they are children of scope and are cancelled with it.
   */
  suspend operator fun invoke(scope: CoroutineScope) {
    val liveListStore = getStore<LiveListStore>()
    scope.launch(block = startLiveListSync(viewModel, liveListStore))
    // One device store instance is shared by the five device jobs.
    val deviceStore = getStore<DeviceStore>()
    scope.launch(block = startCameraStatus(viewModel, deviceStore))
    scope.launch(block = startMicrophoneStatus(viewModel, deviceStore))
    scope.launch(block = startCameraStatusUpdates(viewModel, deviceStore))
    scope.launch(block = startFrontCameraSync(viewModel, deviceStore))
    scope.launch(block = startDeviceStateObserver(viewModel, deviceStore))
  }

  // Global stores are shared singletons; any other store is cached per live room, here under an empty liveID.
  private inline fun <reified T : Any> getStore(): T {
    val factory = LiveStoreFactory.instance
    // Matches on the fully qualified name of the reified type, so T must be the store interface
    // itself; asking for an implementation class such as GiftStoreImpl falls to the else branch
    // and throws.
    return when (T::class.java.name) {
      AudioEffectStore::class.java.name -> AudioEffectStoreImpl.instance as T
      BaseBeautyStore::class.java.name -> BaseBeautyStoreImpl.instance as T
      DeviceStore::class.java.name -> DeviceStoreImpl.defaultInstance as T
      LiveListStore::class.java.name -> LiveListStoreImpl.lazyInstance.value as T
      else -> {
        // Logged on every call in this branch, cache hits included.
        factory.logger.log(1, "getStore ${T::class.java} liveID is empty")
        // The inner map for the empty ID is created on first use, even when the type then turns
        // out to be unsupported.
        val stores = factory.storeMap.getOrPut("") { ConcurrentHashMap() }
        val key = T::class.java.name
        var store = stores[key]
        // Example: the first getStore<GiftStore>() builds GiftStoreImpl("") and caches it under
        // GiftStore's class name; later calls return that same instance.
        if (store == null) {
          store = when (T::class.java.name) {
            BarrageStore::class.java.name -> BarrageStoreImpl("")
            BattleStore::class.java.name -> BattleStoreImpl("")
            CoGuestStore::class.java.name -> CoGuestStoreImpl("")
            CoHostStore::class.java.name -> CoHostStoreImpl("")
            GiftStore::class.java.name -> GiftStoreImpl("")
            LikeStore::class.java.name -> LikeStoreImpl("")
            LiveAudienceStore::class.java.name -> LiveAudienceStoreImpl("")
            LiveSeatStore::class.java.name -> LiveSeatStoreImpl("")
            LiveSummaryStore::class.java.name -> LiveSummaryStoreImpl("")
            else -> throw Exception("type is not supported")
          }
          // Reached only after a successful build, so an unsupported type leaves nothing cached.
          stores[key] = store
        }
        store as T
      }
    }
  }
}
