/*
 * Mirrors each emitted seat-user list into the bound view model's co-guest connected-user
 * LiveData. Only users whose live ID equals the view model's room ID and whose user ID is
 * non-empty are kept.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import androidx.lifecycle.MutableLiveData
import app.util.UserInfo2
import io.trtc.tuikit.atomicxcore.api.live.SeatUserInfo
import kotlinx.coroutines.flow.FlowCollector

class AudienceListCollector(
    private val viewModel: LiveStoreBinder
) : FlowCollector<List<SeatUserInfo>> {

    /**
     * LiveData.setValue must run on the main thread, so emissions are expected to arrive there.
     */
    override suspend fun emit(value: List<SeatUserInfo>) {
        (viewModel.roomState.coGuestState.connectedUserList as MutableLiveData<List<UserInfo2>>).setValue(value.filter {
            (it.liveID == viewModel.roomId && it.userID.isNotEmpty())
            }.map {
             UserInfo2().apply {
                userId = it.userID
                userName = it.userName
                avatarUrl = it.avatarURL
            }
        })
    }
}
