package io.trtc.tuikit.atomicxcore.impl.view.live

import androidx.lifecycle.MutableLiveData
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.live.SeatUserInfo
import kotlinx.coroutines.flow.FlowCollector

class AudienceListCollector(
    private val viewModel: LiveStoreBinder
) : FlowCollector<List<SeatUserInfo>> {

    /**
     * Only users in this view's room with a non-empty user ID are kept. An empty input list
     * publishes an empty list.
     */
    override suspend fun emit(value: List<SeatUserInfo>) {
        (viewModel.roomState.coGuestState.connectedUserList as MutableLiveData<List<TUIRoomDefine.UserInfo>>).d(value.filter {
            (it.liveID == viewModel.roomId && it.userID.isNotEmpty())
            }.map {
             TUIRoomDefine.UserInfo().apply {
                a = it.userID
                b = it.userName
                c = it.avatarURL
            }
        })
    }
}
