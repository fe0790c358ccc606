/*
 * Completion handler for translating one text message. Either outcome takes its ID out of the view
 * model's in-progress value, and success on the last message sets the scroll-to-bottom flag.
 */
package io.trtc.tuikit.atomicx.messagelist.viewmodels

import android.util.Log
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.Toast
import io.trtc.tuikit.atomicx.basecomponent.utils.getAppContext
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class TranslateTextCallback(
    private val msgID: String,
    private val viewModel: MessageListViewModel,
    private val isLastMessage: Boolean
) : CompletionHandler {
    override fun onSuccess() {
        Log.d("MessageListViewModel", "Text translation success for ${msgID}")
        viewModel._processingAuxiliaryTextMessageIds.value = viewModel._processingAuxiliaryTextMessageIds.value - msgID
        
        // Set only on success, so a failed translation of the last message never requests the
        // scroll.
        if (isLastMessage) {
            viewModel._shouldScrollToBottomAfterTranslation.value = true
        }
    }

    override fun onFailure(code: Int, desc: String) {
        Log.e("MessageListViewModel", "Text translation failed: $code $desc")
        viewModel._processingAuxiliaryTextMessageIds.value = viewModel._processingAuxiliaryTextMessageIds.value - msgID
        // Uses the app context because this handler holds no Context.
        Toast.error(getAppContext(), getAppContext().getString(R.string.message_list_translate_failed))
    }
}
