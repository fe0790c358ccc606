/*
 * Copies each emitted front-camera flag unchanged into the owner's media-state LiveData, replacing
 * the previous value.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector

internal class FrontCameraCollector(private val owner: LiveStoreBinder) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        (owner.roomState.mediaState.isFrontCamera as MutableLiveData<Boolean>).setValue(value)
    }
}
