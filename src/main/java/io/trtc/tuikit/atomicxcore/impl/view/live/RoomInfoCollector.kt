/*
 * Copies each emitted live's ID, owner and max seat count into the bound view model's room-state
 * LiveData, converting the owner via UserInfoConverter.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import androidx.lifecycle.MutableLiveData
import app.util.UserInfo2
import io.trtc.tuikit.atomicxcore.api.live.LiveInfo
import kotlinx.coroutines.flow.FlowCollector

class RoomInfoCollector(
    private val viewModel: LiveStoreBinder,
) : FlowCollector<LiveInfo> {

    /**
     * The three LiveData are set one after another, so observers may see a new ID before the owner
     * changes.
     */
    override suspend fun emit(value: LiveInfo) {
        (viewModel.roomState.roomState.roomId as MutableLiveData<String>).setValue(value.liveID)
        (viewModel.roomState.roomState.ownerInfo as MutableLiveData<UserInfo2>).setValue(UserInfoConverter.toUserInfo(value.liveOwner))
        (viewModel.roomState.roomState.maxCoGuestCount as MutableLiveData<Int>).setValue(value.maxSeatCount)
    }
}
