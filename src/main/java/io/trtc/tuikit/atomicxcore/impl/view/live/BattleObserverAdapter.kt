package io.trtc.tuikit.atomicxcore.impl.view.live

import app.util.SeatUser
import io.trtc.tuikit.atomicxcore.api.live.deprecated.LiveCoreViewDefine.BattleObserver
import live.BattleObserverBinding
import live.conference.BattleInfo
import live.conference.ExitReason
import live.conference.UserInfo2

/**
 * Forwards battle events to each observer the hub supplies. The notify helpers skip null
 * observers.
 */
internal class BattleObserverAdapter(
    private val owner: LiveCoreViewObserverHub
) : BattleObserverBinding() {

    /**
     * The exit reason is dropped, so observers receive only the battle info.
     */
    fun onBattleEnded(battleInfo: BattleInfo?, reason: ExitReason?) {
        owner.forEachBattleObserver {
            notifyBattleEnded(battleInfo, it)
        }
    }

    fun onBattleRequestAccept(
        battleInfo: BattleInfo,
        inviter: UserInfo2?,
        invitee: UserInfo2?
    ) {
        throw NullPointerException()
    }

    fun onBattleRequestCancelled(
        battleInfo: BattleInfo,
        inviter: UserInfo2?,
        invitee: UserInfo2?
    ) {
        throw NullPointerException()
    }

    fun onBattleRequestReceived(
        battleInfo: BattleInfo,
        inviter: UserInfo2?,
        invitee: UserInfo2?
    ) {
        throw NullPointerException()
    }

    fun onBattleRequestReject(
        battleInfo: BattleInfo,
        inviter: UserInfo2?,
        invitee: UserInfo2?
    ) {
        throw NullPointerException()
    }

    fun onBattleRequestTimeout(
        battleInfo: BattleInfo,
        inviter: UserInfo2?,
        invitee: UserInfo2?
    ) {
        throw NullPointerException()
    }

    /**
     * A null battleId or seat list is forwarded unchanged.
     */
    fun onBattleScoreChanged(battleId: String?, seatUserList: List<SeatUser>?) {
        owner.forEachBattleObserver {
            notifyBattleScoreChanged(battleId, seatUserList, it)
        }
    }

    fun onBattleStarted(battleInfo: BattleInfo) {
        throw NullPointerException()
    }

    /**
     * battleId and user are forwarded as given, nulls included.
     */
    fun onUserExitBattle(battleId: String?, userInfo: UserInfo2?) {
        owner.forEachBattleObserver {
            notifyUserExitBattle(battleId, userInfo, it)
        }
    }

    fun onUserJoinBattle(battleId: String?, userInfo: UserInfo2?) {
        owner.forEachBattleObserver {
            notifyUserJoinBattle(battleId, userInfo, it)
        }
    }

    /**
     * The helpers are extensions on the adapter, so inside the event lambdas the enclosing adapter
     * supplies the receiver implicitly.
     */
    companion object {
        fun BattleObserverAdapter.notifyBattleEnded(
            battleInfo: BattleInfo?,
            observer: BattleObserver?
        ) {
            // With a null observer this call does nothing.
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
            throw NullPointerException()
        }

        fun BattleObserverAdapter.notifyBattleRequestAccept(
            battleInfo: BattleInfo,
            inviter: UserInfo2?,
            invitee: UserInfo2?,
            observer: BattleObserver?
        ) {
            throw NullPointerException()
        }

        fun BattleObserverAdapter.notifyBattleRequestCancelled(
            battleInfo: BattleInfo,
            inviter: UserInfo2?,
            invitee: UserInfo2?,
            observer: BattleObserver?
        ) {
            throw NullPointerException()
        }

        fun BattleObserverAdapter.notifyBattleRequestReceived(
            battleInfo: BattleInfo,
            inviter: UserInfo2?,
            invitee: UserInfo2?,
            observer: BattleObserver?
        ) {
            throw NullPointerException()
        }

        fun BattleObserverAdapter.notifyBattleRequestReject(
            battleInfo: BattleInfo,
            inviter: UserInfo2?,
            invitee: UserInfo2?,
            observer: BattleObserver?
        ) {
            throw NullPointerException()
        }

        fun BattleObserverAdapter.notifyBattleRequestTimeout(
            battleInfo: BattleInfo,
            inviter: UserInfo2?,
            invitee: UserInfo2?,
            observer: BattleObserver?
        ) {
            throw NullPointerException()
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
