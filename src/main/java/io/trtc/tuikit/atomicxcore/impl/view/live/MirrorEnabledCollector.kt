/*
 * Copies each emitted mirror flag unchanged into the owner's mirror-enabled LiveData in the media
 * state.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector

internal class MirrorEnabledCollector(private val owner: LiveStoreBinder) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        (owner.roomState.mediaState.isMirrorEnabled as MutableLiveData<Boolean>).setValue(value)
    }
}
