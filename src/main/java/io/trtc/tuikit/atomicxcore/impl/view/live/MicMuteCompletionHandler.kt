/*
 * Completion handler for a microphone unmute request: it marks the view's microphone as unmuted,
 * then notifies the optional callback.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import androidx.lifecycle.MutableLiveData
import app.util.ResultCallback
import app.room.ErrorCode
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.deprecated.LiveCoreViewDeprecated

class MicMuteCompletionHandler(
    private val view: LiveCoreViewDeprecated,
    private val callback: ResultCallback?
) : CompletionHandler {
    
    override fun onFailure(code: Int, desc: String) {
        callback?.onError(ErrorCode.fromCode(code), desc)
    }
    
    override fun onSuccess() {
        (view.coreStateProvider.roomState.mediaState.isMicrophoneMuted as MutableLiveData<Boolean>).setValue(false)
        callback?.onSuccess()
    }
}
