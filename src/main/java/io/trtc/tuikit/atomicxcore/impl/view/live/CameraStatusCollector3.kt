/*
 * Mirrors device status values from a flow into the camera-opened LiveData of the bound view
 * model.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import androidx.lifecycle.MutableLiveData
import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards camera device status changes to the UI state.
 */
internal class CameraStatusCollector3(
    private val viewModel: LiveStoreBinder
) : FlowCollector<Any> {

    /**
     * Only DeviceStatus.ON yields true; a value of any other type makes the cast throw.
     */
    override suspend fun emit(value: Any) {
        (viewModel.roomState.mediaState.isCameraOpened as MutableLiveData<Boolean>).setValue(value as DeviceStatus == DeviceStatus.ON)
    }
}
