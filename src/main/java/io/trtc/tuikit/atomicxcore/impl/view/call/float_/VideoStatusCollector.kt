/*
 * Shows or hides the float window's background image from camera status, but only while the local
 * user has not accepted the call.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call.float_

import android.view.View.GONE
import android.view.View.VISIBLE
import io.trtc.tuikit.atomicxcore.api.call.CallParticipantStatus
import io.trtc.tuikit.atomicxcore.api.call.CallStore
import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import kotlinx.coroutines.flow.FlowCollector

internal class VideoStatusCollector(private val owner: FloatCallView) : FlowCollector<DeviceStatus> {
    override suspend fun emit(value: DeviceStatus) {
        if (CallStore.shared.observerState.selfInfo.value.status != CallParticipantStatus.Accept) {
            // A camera status of OFF shows the background image, and any other status hides it.
            owner.imageBackground.visibility = if (value == DeviceStatus.OFF) VISIBLE else GONE
        }
    }
}
