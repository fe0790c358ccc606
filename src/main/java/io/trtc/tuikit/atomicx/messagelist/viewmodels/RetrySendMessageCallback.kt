/*
 * Completion handler for resending a message: success does nothing, and failure shows a
 * send-failed error toast.
 */
package io.trtc.tuikit.atomicx.messagelist.viewmodels

import android.content.Context
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.Toast
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class RetrySendMessageCallback(private val context: Context?) : CompletionHandler {
    override fun onSuccess() { }

    override fun onFailure(code: Int, desc: String) {
        // With a null context, a failure shows nothing.
        context?.let {
            Toast.error(it, it.getString(R.string.message_input_send_failed))
        }
    }
}
