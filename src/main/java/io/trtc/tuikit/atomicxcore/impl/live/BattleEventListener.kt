/*
 * Mirrors battle events from the engine's battle observer into BattleStoreImpl and forwards each
 * event to the store's listener registry. Start, end, join, exit and score events rewrite the
 * store's battleInfo, battleUserList and battleStatus before notifying, so listeners that read the
 * store see the new state. The five request events change no state and only pass the engine's
 * objects on. battleUserList and battleStatus are always read and replaced as whole values, never
 * changed in place.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager.BattleInfo
import io.trtc.tuikit.atomicxcore.api.live.BattleEndedReason
import live.conference.ExitReason
import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager.BattleUser as UserInfo2
import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager.Observer as BattleObserver

internal class BattleEventListener(
    private val state: BattleStoreImpl,
) : BattleObserver() {

  /**
   * The stored list puts the inviter first and the invitees after in engine order, e.g. inviter A
   * with invitees B and C gives [A, B, C]; the notifier receives inviter and invitees separately.
   */
  override fun onBattleStarted(battleInfo: BattleInfo) {
    state.battleInfo.value = SeatUserInfoConverter.toBattleInfo(battleInfo)
    val inviter = SeatUserInfoConverter.toSeatUserInfo(battleInfo.inviter)
    val invitees = ArrayList(battleInfo.inviteeList.map { SeatUserInfoConverter.toSeatUserInfo(it) })
    state.battleUserList.value = listOf(inviter) + invitees
    state.listenerRegistry.notify(BattleStartedNotifier(state, inviter, invitees))
  }

  override fun onBattleEnded(battleInfo: BattleInfo, reason: ExitReason?) {
    state.battleInfo.value = io.trtc.tuikit.atomicxcore.api.live.BattleInfo()
    state.battleUserList.value = emptyList()
    state.battleStatus.value = emptyMap()
    // Only TIME_OVER keeps its meaning; any other reason, including null, is reported as
    // ALL_MEMBER_EXIT.
    val ended = if (reason == ExitReason.TIME_OVER) BattleEndedReason.TIME_OVER else BattleEndedReason.ALL_MEMBER_EXIT
    // The notifier gets the engine's battleInfo as received, not the default value just stored.
    state.listenerRegistry.notify(BattleListenerNotifier(battleInfo, ended))
  }

  override fun onUserJoinBattle(battleID: String, battleUser: UserInfo2) {
    // Appends the converted user to the end of a copy of the list, then publishes the copy.
    val currentList = state.battleUserList.value.toMutableList()
    currentList.add(SeatUserInfoConverter.toSeatUserInfo(battleUser))
    state.battleUserList.value = currentList

    state.logger.log(0, "Listener: onUserJoinBattle called")
    state.listenerRegistry.notify(
        UserJoinBattleNotifier(
            battleId = battleID,
            userInfo = battleUser,
        )
    )
  }

  override fun onUserExitBattle(battleID: String, battleUser: UserInfo2) {
    // Drops every entry with the leaving user's id from both the user list and the score map, so
    // that user's score disappears too.
    val currentList = state.battleUserList.value.filter { it.userID != battleUser.userId }
    state.battleUserList.value = currentList

    val updatedStatus = state.battleStatus.value.filterKeys { it != battleUser.userId }
    state.battleStatus.value = updatedStatus

    state.logger.log(0, "Listener: onUserExitBattle called")
    state.listenerRegistry.notify(
        UserExitBattleNotifier(
            battleId = battleID,
            userInfo = battleUser,
        )
    )
  }

  /**
   * The request callbacks only forward the engine's battleInfo, inviter and invitee to a notifier;
   * inviter or invitee may be null and is passed on as is.
   */
  override fun onBattleRequestReceived(
      battleInfo: BattleInfo,
      inviter: UserInfo2?,
      invitee: UserInfo2?,
  ) {
    state.listenerRegistry.notify(BattleRequestNotifier(battleInfo, inviter, invitee))
  }

  override fun onBattleRequestCancelled(
      battleInfo: BattleInfo,
      inviter: UserInfo2?,
      invitee: UserInfo2?,
  ) {
    state.listenerRegistry.notify(BattleEndNotifier(battleInfo, inviter, invitee))
  }

  override fun onBattleRequestTimeout(
      battleInfo: BattleInfo,
      inviter: UserInfo2?,
      invitee: UserInfo2?,
  ) {
    state.listenerRegistry.notify(BattleStateNotifier(battleInfo, inviter, invitee))
  }

  override fun onBattleRequestAccept(
      battleInfo: BattleInfo,
      inviter: UserInfo2?,
      invitee: UserInfo2?,
  ) {
    state.listenerRegistry.notify(BattleInviteNotifier(battleInfo, inviter, invitee))
  }

  override fun onBattleRequestReject(
      battleInfo: BattleInfo,
      inviter: UserInfo2?,
      invitee: UserInfo2?,
  ) {
    state.listenerRegistry.notify(BattleSeatNotifier(battleInfo, inviter, invitee))
  }

  /**
   * Replaces the whole score map with userId to score from the list, so users missing from it lose
   * their score; if an id repeats, associate keeps the last score. A null list clears all scores.
   */
  override fun onBattleScoreChanged(battleId: String?, userInfoList: MutableList<UserInfo2>?) {
    userInfoList?.let { list ->
      state.battleStatus.value = list.associate { it.userId to it.score }
    } ?: run {
      state.battleStatus.value = emptyMap()
    }
  }
}
