/*
 * Relays live battle events from the engine's battle manager to every battle observer registered
 * with the owning hub. Each engine callback asks the hub to visit its observers, and for each one
 * calls the matching helper in the companion object, which forwards the same arguments to that
 * observer. The adapter keeps no state of its own, so the order and membership of observers come
 * entirely from the hub's forEachBattleObserver. SeatUser and UserInfo2 are both import aliases of
 * the same BattleUser type, so score lists and inviter or invitee values share one class.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager
import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager.BattleInfo
import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager.BattleUser as SeatUser
import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager.BattleUser as UserInfo2
import io.trtc.tuikit.atomicxcore.api.live.deprecated.LiveCoreViewDefine.BattleObserver
import live.conference.ExitReason

/**
 * The hub is the only source of observers and is consulted afresh on every event.
 */
internal class BattleObserverAdapter(
    private val owner: LiveCoreViewObserverHub
) : TUILiveBattleManager.Observer() {

    /**
     * The engine's exit reason is dropped here, so observers receive only the battle info, which
     * may be null and is passed on as it is.
     */
    override fun onBattleEnded(battleInfo: BattleInfo?, reason: ExitReason?) {
        // Inside the lambda, it is the observer being visited, and the notify helpers resolve
        // against this adapter as their extension receiver.
        owner.forEachBattleObserver {
            notifyBattleEnded(battleInfo, it)
        }
    }

    /**
     * Inviter and invitee may each be null and are forwarded without any check; the other request
     * callbacks below follow this same shape.
     */
    override fun onBattleRequestAccept(
        battleInfo: BattleInfo,
        inviter: UserInfo2?,
        invitee: UserInfo2?
    ) {
        owner.forEachBattleObserver { notifyBattleRequestAccept(battleInfo, inviter, invitee, it) }
    }

    override fun onBattleRequestCancelled(
        battleInfo: BattleInfo,
        inviter: UserInfo2?,
        invitee: UserInfo2?
    ) {
        owner.forEachBattleObserver { notifyBattleRequestCancelled(battleInfo, inviter, invitee, it) }
    }

    override fun onBattleRequestReceived(
        battleInfo: BattleInfo,
        inviter: UserInfo2?,
        invitee: UserInfo2?
    ) {
        owner.forEachBattleObserver { notifyBattleRequestReceived(battleInfo, inviter, invitee, it) }
    }

    override fun onBattleRequestReject(
        battleInfo: BattleInfo,
        inviter: UserInfo2?,
        invitee: UserInfo2?
    ) {
        owner.forEachBattleObserver { notifyBattleRequestReject(battleInfo, inviter, invitee, it) }
    }

    override fun onBattleRequestTimeout(
        battleInfo: BattleInfo,
        inviter: UserInfo2?,
        invitee: UserInfo2?
    ) {
        owner.forEachBattleObserver { notifyBattleRequestTimeout(battleInfo, inviter, invitee, it) }
    }

    /**
     * A null battle id or a null score list is not filtered out, so observers must handle both.
     */
    override fun onBattleScoreChanged(battleId: String?, seatUserList: List<SeatUser>?) {
        owner.forEachBattleObserver {
            notifyBattleScoreChanged(battleId, seatUserList, it)
        }
    }

    override fun onBattleStarted(battleInfo: BattleInfo) {
        owner.forEachBattleObserver { notifyBattleStarted(battleInfo, it) }
    }

    override fun onUserExitBattle(battleId: String?, userInfo: UserInfo2?) {
        owner.forEachBattleObserver {
            notifyUserExitBattle(battleId, userInfo, it)
        }
    }

    /**
     * Join and exit share the same id-plus-user signature, and both pass nulls straight through.
     */
    override fun onUserJoinBattle(battleId: String?, userInfo: UserInfo2?) {
        owner.forEachBattleObserver {
            notifyUserJoinBattle(battleId, userInfo, it)
        }
    }

    /**
     * Each helper is an extension on the adapter but never reads it; the safe call means a null
     * observer is skipped silently instead of throwing.
     */
    companion object {
        fun BattleObserverAdapter.notifyBattleEnded(
            battleInfo: BattleInfo?,
            observer: BattleObserver?
        ) {
            observer?.onBattleEnded(battleInfo)
        }

        fun BattleObserverAdapter.notifyBattleScoreChanged(
            battleId: String?,
            seatUserList: List<SeatUser>?,
            observer: BattleObserver?
        ) {
            observer?.onBattleScoreChanged(battleId, seatUserList)
        }

        fun BattleObserverAdapter.notifyBattleStarted(
            battleInfo: BattleInfo,
            observer: BattleObserver?
        ) {
            observer?.onBattleStarted(battleInfo)
        }

        fun BattleObserverAdapter.notifyBattleRequestAccept(
            battleInfo: BattleInfo,
            inviter: UserInfo2?,
            invitee: UserInfo2?,
            observer: BattleObserver?
        ) {
            observer?.onBattleRequestAccept(battleInfo, inviter, invitee)
        }

        fun BattleObserverAdapter.notifyBattleRequestCancelled(
            battleInfo: BattleInfo,
            inviter: UserInfo2?,
            invitee: UserInfo2?,
            observer: BattleObserver?
        ) {
            observer?.onBattleRequestCancelled(battleInfo, inviter, invitee)
        }

        fun BattleObserverAdapter.notifyBattleRequestReceived(
            battleInfo: BattleInfo,
            inviter: UserInfo2?,
            invitee: UserInfo2?,
            observer: BattleObserver?
        ) {
            observer?.onBattleRequestReceived(battleInfo, inviter, invitee)
        }

        fun BattleObserverAdapter.notifyBattleRequestReject(
            battleInfo: BattleInfo,
            inviter: UserInfo2?,
            invitee: UserInfo2?,
            observer: BattleObserver?
        ) {
            observer?.onBattleRequestReject(battleInfo, inviter, invitee)
        }

        fun BattleObserverAdapter.notifyBattleRequestTimeout(
            battleInfo: BattleInfo,
            inviter: UserInfo2?,
            invitee: UserInfo2?,
            observer: BattleObserver?
        ) {
            observer?.onBattleRequestTimeout(battleInfo, inviter, invitee)
        }

        fun BattleObserverAdapter.notifyUserJoinBattle(
            battleId: String?,
            userInfo: UserInfo2?,
            observer: BattleObserver?
        ) {
            observer?.onUserJoinBattle(battleId, userInfo)
        }

        fun BattleObserverAdapter.notifyUserExitBattle(
            battleId: String?,
            userInfo: UserInfo2?,
            observer: BattleObserver?
        ) {
            observer?.onUserExitBattle(battleId, userInfo)
        }

    }
}
