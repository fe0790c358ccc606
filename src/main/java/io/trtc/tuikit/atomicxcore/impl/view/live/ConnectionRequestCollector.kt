/*
 * Pushes each connection request received from a flow into the co-host state's LiveData,
 * converting the seat user into the connection user model that the UI observes.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import androidx.lifecycle.MutableLiveData
import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager
import io.trtc.tuikit.atomicxcore.api.live.SeatUserInfo
import io.trtc.tuikit.atomicxcore.impl.live.LiveDataConverter
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts incoming connection request seat info to the UI model.
 */
internal class ConnectionRequestCollector(
    private val viewModel: LiveStoreBinder
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The nullable cast accepts null, which clears the request in the UI; a non-null value
        // that is not a SeatUserInfo throws.
        val receivedConnectionRequest = value as SeatUserInfo?
        if (receivedConnectionRequest != null) {
            (viewModel.roomState.coHostState.receivedConnectionRequest as MutableLiveData<TUILiveConnectionManager.ConnectionUser?>).setValue(LiveDataConverter.toSeatInfo(receivedConnectionRequest))
        } else {
            (viewModel.roomState.coHostState.receivedConnectionRequest as MutableLiveData<TUILiveConnectionManager.ConnectionUser?>).setValue(null)
        }
    }
}
