package io.trtc.tuikit.atomicx.messagelist.viewmodels

import android.util.Log
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

/** Logs how removing a reaction ended; the list shows the change when the store reports it. */
class RemoveMessageReactionCallback(private val reactionID: String) : CompletionHandler {
    override fun onSuccess() {
        Log.d("MessageListViewModel", "reaction $reactionID removed")
    }

    override fun onFailure(code: Int, desc: String) {
        Log.e("MessageListViewModel", "removing reaction $reactionID failed: $code $desc")
    }
}
