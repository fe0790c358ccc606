/*
 * Writes each emitted microphone status into the owner's microphone-opened LiveData, which is true
 * only for ON and false for every other status.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import androidx.lifecycle.MutableLiveData
import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import kotlinx.coroutines.flow.FlowCollector

internal class MicrophoneStatusCollector(private val owner: LiveStoreBinder) : FlowCollector<DeviceStatus> {
    override suspend fun emit(value: DeviceStatus) {
        (owner.roomState.mediaState.isMicrophoneOpened as MutableLiveData<Boolean>).setValue(value == DeviceStatus.ON)
    }
}
