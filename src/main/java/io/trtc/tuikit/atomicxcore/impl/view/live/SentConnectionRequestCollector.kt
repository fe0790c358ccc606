/*
 * Republishes each emitted seat-user list as the co-host sent-connection-request LiveData, mapping
 * every entry through LiveDataConverter.toSeatInfo in order, without filtering.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import androidx.lifecycle.MutableLiveData
import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager
import io.trtc.tuikit.atomicxcore.api.live.SeatUserInfo
import io.trtc.tuikit.atomicxcore.impl.live.LiveDataConverter
import kotlinx.coroutines.flow.FlowCollector

class SentConnectionRequestCollector(
    private val viewModel: LiveStoreBinder
) : FlowCollector<List<SeatUserInfo>> {

    /**
     * Each emission replaces the whole previous list; entries are never merged.
     */
    override suspend fun emit(value: List<SeatUserInfo>) {
        (viewModel.roomState.coHostState.sentConnectionRequestList as MutableLiveData<List<TUILiveConnectionManager.ConnectionUser>>)
            .setValue(value.map { LiveDataConverter.toSeatInfo(it) })
    }
}
