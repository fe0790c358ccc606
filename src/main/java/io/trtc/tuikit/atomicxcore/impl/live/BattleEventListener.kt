package io.trtc.tuikit.atomicxcore.impl.live

import battle.BattleInfo
import live.conference.ExitReason
import battle.UserInfo2
import observer.BattleObserver

/**
 * Applies battle observer events to BattleStoreImpl state, then notifies the registered listeners.
 */
internal class BattleEventListener(
    private val state: BattleStoreImpl,
) : BattleObserver() {

  override fun onBattleStarted(battleInfo: BattleInfo) {
    throw NullPointerException()
  }

  override fun onBattleEnded(battleInfo: BattleInfo, reason: ExitReason?) {
    throw NullPointerException()
  }

  override fun onUserJoinBattle(battleID: String, battleUser: UserInfo2) {
    // The stored list is replaced with a new copy rather than changed in place. It is updated
    // before listeners are notified, so they read the list that includes the joined user.
    val currentList = state.battleUserList.value.toMutableList()
    currentList.add(SeatUserInfoConverter.toSeatUserInfo(battleUser))
    state.battleUserList.value = currentList

    state.logger.log(0, "Listener: onUserJoinBattle called")
    state.listenerRegistry.notify(
        UserJoinBattleNotifier(
            battleId = battleID,
            battleUser = battleUser,
        )
    )
  }

  override fun onUserExitBattle(battleID: String, battleUser: UserInfo2) {
    // Drops every entry with the leaving user's ID from both the user list and battleStatus before
    // listeners are notified.
    val currentList = state.battleUserList.value.filter { it.userID != battleUser.userId }
    state.battleUserList.value = currentList

    val updatedStatus = state.battleStatus.value.filterKeys { it != battleUser.userId }
    state.battleStatus.value = updatedStatus

    state.logger.log(0, "Listener: onUserExitBattle called")
    state.listenerRegistry.notify(
        UserExitBattleNotifier(
            battleId = battleID,
            battleUser = battleUser,
        )
    )
  }

  override fun onBattleRequestReceived(
      battleInfo: BattleInfo,
      inviter: UserInfo2?,
      invitee: UserInfo2?,
  ) {
    throw NullPointerException()
  }

  override fun onBattleRequestCancelled(
      battleInfo: BattleInfo,
      inviter: UserInfo2?,
      invitee: UserInfo2?,
  ) {
    throw NullPointerException()
  }

  override fun onBattleRequestTimeout(
      battleInfo: BattleInfo,
      inviter: UserInfo2?,
      invitee: UserInfo2?,
  ) {
    throw NullPointerException()
  }

  override fun onBattleRequestAccept(
      battleInfo: BattleInfo,
      inviter: UserInfo2?,
      invitee: UserInfo2?,
  ) {
    throw NullPointerException()
  }

  override fun onBattleRequestReject(
      battleInfo: BattleInfo,
      inviter: UserInfo2?,
      invitee: UserInfo2?,
  ) {
    throw NullPointerException()
  }

  override fun onBattleScoreChanged(battleId: String?, userInfoList: MutableList<UserInfo2>?) {
    // Replaces the whole map so every listed user maps to 0; a list of two users gives two
    // entries, and a null list clears the map.
    userInfoList?.let { list ->
      state.battleStatus.value = list.associate { it.userId to 0 }
    } ?: run {
      state.battleStatus.value = emptyMap()
    }
  }
}
