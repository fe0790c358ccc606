/*
 * Starts or joins a live room from a LiveCoreViewDeprecated, and routes experimental JSON API
 * calls. createLive and joinLive follow the same order: they record the live ID on the view and on
 * coreStateProvider, launch the store initializer on the main thread and keep its Job in
 * coreStateProvider, and pick the live-list store. They then bind the callback handler to the ID
 * and send the create or join request, wrapping the caller's callback in a
 * LiveInfoCallbackAdapter. callExperimentalApi handles two api names itself and hands every other
 * string to the room engine, including one that fails to parse.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import android.util.Log
import app.room.engine.RoomEngineManager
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
import io.trtc.tuikit.atomicxcore.api.live.deprecated.LiveCoreViewDeprecated
import io.trtc.tuikit.atomicxcore.impl.barrage.BarrageStoreImpl
import io.trtc.tuikit.atomicxcore.impl.device.AudioEffectStoreImpl
import io.trtc.tuikit.atomicxcore.impl.device.BaseBeautyStoreImpl
import io.trtc.tuikit.atomicxcore.impl.device.DeviceStoreImpl
import io.trtc.tuikit.atomicxcore.impl.gift.GiftStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.BattleStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.CoGuestStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.CoHostStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LikeStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveAudienceStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveListStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveSeatStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveStoreFactory
import io.trtc.tuikit.atomicxcore.impl.live.LiveSummaryStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveInfoConverter
import live.conference.LiveRoomInfo
import live.conference.RoomInfoCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.concurrent.ConcurrentHashMap

import org.json.JSONException
import org.json.JSONObject

internal fun LiveCoreViewDeprecated.createLive(liveInfo: LiveRoomInfo, callback: RoomInfoCallback) {
    this.liveId = liveInfo.roomId
    // coreStateProvider gets the same ID as the view, so the provider and the initializer it
    // controls refer to one live.
    coreStateProvider.roomId = this.liveId
    // The store initializer runs inline up to its first suspension, so the live's stores exist
    // before createLive is sent and follow the engine from the entry on; their collectors start on
    // the main thread afterwards.
    coreStateProvider.job = CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) {
        LiveStoresInitializer(
            scope = this,
            liveId = this@createLive.liveId,
            controller = coreStateProvider
        ).initialize()
    }

    val factory = LiveStoreFactory.instance
    // Device and live-list stores are shared singletons; the others are cached per live ID.
    val liveListStore: LiveListStore = when {
        LiveListStore::class.java.name == AudioEffectStore::class.java.name ->
            AudioEffectStoreImpl.instance as LiveListStore
        LiveListStore::class.java.name == BaseBeautyStore::class.java.name ->
            BaseBeautyStoreImpl.instance as LiveListStore
        LiveListStore::class.java.name == DeviceStore::class.java.name ->
            DeviceStoreImpl.defaultInstance as LiveListStore
        // This compares LiveListStore with itself and always matches, so the shared
        // LiveListStoreImpl.lazyInstance.value is used and the per-live-ID cache below is never reached
        // here.
        LiveListStore::class.java.name == LiveListStore::class.java.name ->
            LiveListStoreImpl.lazyInstance.value as LiveListStore
        else -> {
            factory.logger.log(1, "getStore ${LiveListStore::class.java} liveID is empty")
            val stores = factory.storeMap.getOrPut(liveId) { ConcurrentHashMap() }
            stores.getOrPut(LiveListStore::class.java.name) {
                when (LiveListStore::class.java.name) {
                    BarrageStore::class.java.name -> BarrageStoreImpl(liveId)
                    BattleStore::class.java.name -> BattleStoreImpl(liveId)
                    CoGuestStore::class.java.name -> CoGuestStoreImpl(liveId)
                    CoHostStore::class.java.name -> CoHostStoreImpl(liveId)
                    GiftStore::class.java.name -> GiftStoreImpl(liveId)
                    LikeStore::class.java.name -> LikeStoreImpl(liveId)
                    LiveAudienceStore::class.java.name -> LiveAudienceStoreImpl(liveId)
                    LiveSeatStore::class.java.name -> LiveSeatStoreImpl(liveId)
                    LiveSummaryStore::class.java.name -> LiveSummaryStoreImpl(liveId)
                    else -> throw Exception("type is not supported")
                }
            } as LiveListStore
        }
    }
    // Binding happens before the request is sent, so the handler already holds this live ID when
    // createLive goes to the store.
    callbackHandler.bindLive(liveId)
    // The result reaches the caller's RoomInfoCallback only through LiveInfoCallbackAdapter, which
    // also holds this view.
    liveListStore.createLive(
        LiveInfoConverter.toLiveInfo(liveInfo),
        LiveInfoCallbackAdapter(this, callback)
    )
}

/**
 * Runs the same sequence as createLive, but takes the room ID as a plain string and sends joinLive
 * with that ID unchanged instead of a converted room info.
 */
internal fun LiveCoreViewDeprecated.joinLive(roomId: String, callback: RoomInfoCallback) {
    this.liveId = roomId
    // As in createLive, the provider's ID is set before its job is assigned, so the initializer
    // launched below follows the joined room.
    coreStateProvider.roomId = this.liveId
    coreStateProvider.job = CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) {
        LiveStoresInitializer(
            scope = this,
            liveId = this@joinLive.liveId,
            controller = coreStateProvider
        ).initialize()
    }

    val factory = LiveStoreFactory.instance
    // Device and live-list stores are shared singletons; the others are cached per live ID.
    val liveListStore: LiveListStore = when {
        LiveListStore::class.java.name == AudioEffectStore::class.java.name ->
            AudioEffectStoreImpl.instance as LiveListStore
        LiveListStore::class.java.name == BaseBeautyStore::class.java.name ->
            BaseBeautyStoreImpl.instance as LiveListStore
        LiveListStore::class.java.name == DeviceStore::class.java.name ->
            DeviceStoreImpl.defaultInstance as LiveListStore
        LiveListStore::class.java.name == LiveListStore::class.java.name ->
            LiveListStoreImpl.lazyInstance.value as LiveListStore
        else -> {
            factory.logger.log(1, "getStore ${LiveListStore::class.java} liveID is empty")
            val stores = factory.storeMap.getOrPut(liveId) { ConcurrentHashMap() }
            stores.getOrPut(LiveListStore::class.java.name) {
                when (LiveListStore::class.java.name) {
                    BarrageStore::class.java.name -> BarrageStoreImpl(liveId)
                    BattleStore::class.java.name -> BattleStoreImpl(liveId)
                    CoGuestStore::class.java.name -> CoGuestStoreImpl(liveId)
                    CoHostStore::class.java.name -> CoHostStoreImpl(liveId)
                    GiftStore::class.java.name -> GiftStoreImpl(liveId)
                    LikeStore::class.java.name -> LikeStoreImpl(liveId)
                    LiveAudienceStore::class.java.name -> LiveAudienceStoreImpl(liveId)
                    LiveSeatStore::class.java.name -> LiveSeatStoreImpl(liveId)
                    LiveSummaryStore::class.java.name -> LiveSummaryStoreImpl(liveId)
                    else -> throw Exception("type is not supported")
                }
            } as LiveListStore
        }
    }
    // Binds the handler before joinLive is sent, matching the order used in createLive.
    callbackHandler.bindLive(liveId)
    liveListStore.joinLive(roomId, LiveInfoCallbackAdapter(this, callback))
}

/**
 * Parses the JSON and acts locally only for "setCoHostTemplateId" and "component", returning early
 * in those two cases. Any other api value, and any input that raises JSONException, falls through
 * to callEngineJson with the original string.
 */
internal fun callExperimentalApi(jsonStr: String) {
    try {
        // A malformed string makes this constructor throw JSONException, which is caught below.
        // The string is then still forwarded to the engine.
        val param = JSONObject(jsonStr)
        // A missing "api" key also throws JSONException here, so such input is logged and
        // forwarded.
        val api = param.getString("api")
        // Example: {"api":"setCoHostTemplateId","params":{"templateId":3}} passes 3 to
        // LiveCoreViewDeprecated.setCoHostTemplateId and returns, so the engine never sees it. If
        // "params" or "templateId" is missing, JSONException is thrown, and the string is logged
        // and forwarded.
        if ("setCoHostTemplateId" == api) {
            val params = param.getJSONObject("params")
            val templateId = params.getInt("templateId")
            LiveCoreViewDeprecated.setCoHostTemplateId(templateId)
            return
        } else if ("component" == api) {
            // The value is read from the top-level "component" key, not from "params". Example:
            // {"api":"component","component":5} sets LiveListStoreImpl.componentId to 5 and
            // returns without calling the engine.
            LiveListStoreImpl.componentId = param.getInt("component")
            return
        }
    } catch (e: JSONException) {
        // Only JSONException is caught. After logging, control continues to the engine call below,
        // so a parse failure in either local branch still forwards the raw string.
        Log.e("LiveCoreView-v1", "API callExperimentalAPI exception:${e.localizedMessage}")
    }
    // Anything not handled locally is forwarded to the engine.
    RoomEngineManager.getInstance().callEngineJson("callExperimentalAPI", arrayListOf(jsonStr), null)
}
