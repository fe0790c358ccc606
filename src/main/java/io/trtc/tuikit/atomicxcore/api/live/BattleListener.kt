/*
 * Declares callbacks for a room's battles, from the request and its answer through the start,
 * users joining or leaving, and the end. Every method has an empty body, so an implementation
 * overrides only the events it handles.
 */
package io.trtc.tuikit.atomicxcore.api.live

/**
 * Battle events of a room; each defaults to nothing.
 */
interface BattleListener {
    fun onBattleStarted(battleInfo: BattleInfo, inviter: SeatUserInfo, invitees: List<SeatUserInfo>) {}

    /**
     * reason is nullable, so a handler must cope with a battle end that carries no reason.
     */
    fun onBattleEnded(battleInfo: BattleInfo, reason: BattleEndedReason?) {}

    fun onUserJoinBattle(battleID: String, battleUser: SeatUserInfo) {}

    fun onUserExitBattle(battleID: String, battleUser: SeatUserInfo) {}

    fun onBattleRequestReceived(battleID: String, inviter: SeatUserInfo, invitee: SeatUserInfo) {}

    fun onBattleRequestCancelled(battleID: String, inviter: SeatUserInfo, invitee: SeatUserInfo) {}

    fun onBattleRequestTimeout(battleID: String, inviter: SeatUserInfo, invitee: SeatUserInfo) {}

    fun onBattleRequestAccept(battleID: String, inviter: SeatUserInfo, invitee: SeatUserInfo) {}

    fun onBattleRequestReject(battleID: String, inviter: SeatUserInfo, invitee: SeatUserInfo) {}
}
