/*
 * Republishes each emitted seat-user list as the co-host connected-user LiveData, converting every
 * entry with LiveDataConverter.toSeatInfo while keeping list order and size.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import androidx.lifecycle.MutableLiveData
import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager
import io.trtc.tuikit.atomicxcore.api.live.SeatUserInfo
import io.trtc.tuikit.atomicxcore.impl.live.LiveDataConverter
import kotlinx.coroutines.flow.FlowCollector

class ConnectedUserCollector(
    private val viewModel: LiveStoreBinder
) : FlowCollector<List<SeatUserInfo>> {

    /**
     * Unlike the audience collector, no room or empty-ID filter is applied, so every emitted user
     * appears.
     */
    override suspend fun emit(value: List<SeatUserInfo>) {
        (viewModel.roomState.coHostState.connectedUserList as MutableLiveData<List<TUILiveConnectionManager.ConnectionUser>>)
            .setValue(value.map { LiveDataConverter.toSeatInfo(it) })
    }
}
