/*
 * Gives one live room its battle operations by forwarding request, cancel, accept, reject and exit
 * calls to the room engine's battle manager. Each call wraps the caller's callback in a per-call
 * handler object that also receives this store, so it can log and reach the store's state. Battle
 * state is kept in three MutableStateFlows that BattleState exposes to callers; nothing in this
 * class writes them. The room lifecycle drives observer registration: beforeEnterRoom attaches the
 * battle event listener and leaveRoom clears the registered listeners and detaches it, so the two
 * must be paired for each room.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import app.room.engine.RoomEngineManager
import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager
import com.tencent.cloud.tuikit.engine.extension.internal.TUILiveBattleManagerImpl
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.BattleConfig
import io.trtc.tuikit.atomicxcore.api.live.BattleInfo
import io.trtc.tuikit.atomicxcore.api.live.BattleListener
import io.trtc.tuikit.atomicxcore.api.live.BattleRequestCallback
import io.trtc.tuikit.atomicxcore.api.live.BattleState
import io.trtc.tuikit.atomicxcore.api.live.BattleStore
import io.trtc.tuikit.atomicxcore.api.live.SeatUserInfo
import io.trtc.tuikit.atomicxcore.api.live.LiveInfo
import io.trtc.tuikit.atomicxcore.api.view.LoggerFactory
import io.trtc.tuikit.atomicxcore.impl.common.ListenerRegistry
import kotlinx.coroutines.flow.MutableStateFlow

internal class BattleStoreImpl(liveID: String) : BattleStore(), LiveRoomLifecycle {

    /**
     * These flows start at a default or empty value and are passed by reference into battleState
     * below, so whatever is assigned to them is exactly what observers of battleState see.
     */
    internal val battleInfo = MutableStateFlow(BattleInfo())
    internal val battleUserList = MutableStateFlow(emptyList<SeatUserInfo>())
    internal val battleStatus = MutableStateFlow(emptyMap<String, Int>())

    internal val logger = LoggerFactory.getLogger("BattleStoreImpl", "file", "AtomicXCore-Live", "BattleStoreImpl")
    /**
     * Holds the BattleListener instances added through the public API; leaveRoom empties it.
     */
    internal val listenerRegistry = ListenerRegistry<BattleListener>()
    /**
     * Fetched once when the store is built, so every operation below talks to the same manager
     * instance for the store's lifetime.
     */
    private val battleManager = RoomEngineManager.getInstance().engine.u()
    /**
     * A single notifier per store, so the same reference goes to addObserver in beforeEnterRoom
     * and to removeObserver in leaveRoom.
     */
    private val battleNotifier = BattleEventListener(this)

    override val battleState: BattleState = BattleState(battleInfo, battleUserList, battleStatus)

    override fun addBattleListener(listener: BattleListener?) {
        logger.log(0, "API: addBattleListener called with listener=$listener")
        // A null listener is logged and then ignored by the early return, so it never reaches the
        // registry.
        listenerRegistry.add(listener ?: return)
    }

    override fun removeBattleListener(listener: BattleListener?) {
        logger.log(0, "API: removeBattleListener called with listener=$listener")
        listenerRegistry.remove(listener ?: return)
    }

    override fun beforeEnterRoom(liveID: String) {
        logger.log(0, "API: beforeEnterRoom called with liveID=$liveID")
        // Every engine call in this class casts the stored manager to TUILiveBattleManagerImpl at
        // the point of use rather than keeping a typed field.
        val impl = battleManager as TUILiveBattleManagerImpl
        impl.addObserver(battleNotifier)
    }

    /**
     * Only logs; no battle state is fetched or reset on entry.
     */
    override fun afterEnterRoom(liveInfo: LiveInfo) {
        logger.log(0, "API: afterEnterRoom called with liveInfo=$liveInfo")
    }

    override fun requestBattle(
        config: BattleConfig,
        userIDList: List<String>,
        timeout: Int,
        callback: BattleRequestCallback?
    ) {
        logger.log(
            0,
            "API: requestBattle called with config=$config, userIDList=$userIDList, timeout=$timeout"
        )
        // Only duration, needResponse and extensionInfo are copied into the engine's config; the
        // user list and timeout are passed as separate arguments.
        val tuiBattleConfig = TUILiveBattleManager.BattleConfig()
        tuiBattleConfig.duration = config.duration
        tuiBattleConfig.needResponse = config.needResponse
        tuiBattleConfig.extensionInfo = config.extensionInfo
        // The handler receives this store for logging and forwards the engine's result to the
        // caller's callback, which may be null.
        val requestBattleCallback = RequestBattleCallbackHandler(this, callback)
        val impl = battleManager as TUILiveBattleManagerImpl
        impl.requestBattle(tuiBattleConfig, userIDList, timeout, requestBattleCallback)
    }

    override fun cancelBattleRequest(battleID: String?, userIDList: List<String>, handler: CompletionHandler?) {
        logger.log(0, "API: cancelBattleRequest called with battleID=$battleID, userIDList=$userIDList")
        val cancelBattleCallback = CancelBattleCallback(this, handler)
        val impl = battleManager as TUILiveBattleManagerImpl
        // The nullable battleID is passed through unchecked, together with the target user IDs.
        impl.cancelBattleRequest(battleID, userIDList, cancelBattleCallback)
    }

    override fun acceptBattle(battleID: String?, handler: CompletionHandler?) {
        logger.log(0, "API: acceptBattle called with battleID=$battleID")
        val acceptBattleCallback = AcceptBattleCallback(this, handler)
        val impl = battleManager as TUILiveBattleManagerImpl
        impl.acceptBattle(battleID, acceptBattleCallback)
    }

    override fun rejectBattle(battleID: String?, handler: CompletionHandler?) {
        logger.log(0, "API: rejectBattle called with battleID=$battleID")
        val rejectBattleCallback = RejectBattleCallback(this, handler)
        val impl = battleManager as TUILiveBattleManagerImpl
        impl.rejectBattle(battleID, rejectBattleCallback)
    }

    override fun exitBattle(battleID: String?, handler: CompletionHandler?) {
        logger.log(0, "API: exitBattle called with battleID=$battleID")
        val exitBattleCallback = ExitBattleCallback(this, handler)
        val impl = battleManager as TUILiveBattleManagerImpl
        impl.exitBattle(battleID, exitBattleCallback)
    }

    override fun leaveRoom(liveID: String) {
        logger.log(0, "API: leaveRoom called with liveID=$liveID")
        // Listeners are cleared before the observer is detached, but the three state flows are not
        // reset, so they keep their last values after leaving.
        listenerRegistry.clear()
        val impl = battleManager as TUILiveBattleManagerImpl
        impl.removeObserver(battleNotifier)
    }
}
