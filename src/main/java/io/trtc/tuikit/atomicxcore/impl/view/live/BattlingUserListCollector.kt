/*
 * Rebuilds the binder's battling-user LiveData from each emitted seat-user list, keeping the input
 * order.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import androidx.lifecycle.MutableLiveData
import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager
import io.trtc.tuikit.atomicxcore.api.live.SeatUserInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 同步 PK 中的用户列表。
 */
class BattlingUserListCollector(
    private val binder: LiveStoreBinder,
) : FlowCollector<List<SeatUserInfo>> {
    /**
     * Every emit replaces the whole list, and an empty input publishes an empty list instead of
     * keeping the previous users.
     */
    override suspend fun emit(value: List<SeatUserInfo>) {
        (binder.roomState.battleState.battlingUserList as MutableLiveData<List<TUILiveBattleManager.BattleUser>>).value =
            value.map { userInfo ->
                TUILiveBattleManager.BattleUser().apply {
                    // The seat user's live ID becomes the battle user's room ID.
                    roomId = userInfo.liveID
                    userId = userInfo.userID
                    userName = userInfo.userName
                    avatarUrl = userInfo.avatarURL
                }
            }
    }
}
