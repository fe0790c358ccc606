package io.trtc.tuikit.atomicxcore.impl.view.live

import androidx.lifecycle.MutableLiveData
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.live.LiveInfo
import kotlinx.coroutines.flow.FlowCollector

class RoomInfoCollector(
    private val viewModel: LiveStoreBinder,
) : FlowCollector<LiveInfo> {

    /**
     * All three values are replaced on every emission. The live's maxSeatCount is published as
     * maxCoGuestCount.
     */
    override suspend fun emit(value: LiveInfo) {
        (viewModel.roomState.roomState.roomId as MutableLiveData<String>).d(value.liveID)
        (viewModel.roomState.roomState.ownerInfo as MutableLiveData<TUIRoomDefine.UserInfo>).d(UserInfoConverter.toUserInfo(value.liveOwner))
        (viewModel.roomState.roomState.maxCoGuestCount as MutableLiveData<Int>).d(value.maxSeatCount)
    }
}
