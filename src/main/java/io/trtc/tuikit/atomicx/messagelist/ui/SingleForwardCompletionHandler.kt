/*
 * Clears the view model's single-message forward state when a forward request ends, so failure and
 * success leave the same cleaned-up state.
 */
package io.trtc.tuikit.atomicx.messagelist.ui

import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageListViewModel
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

internal class SingleForwardCompletionHandler(
    private val messageListViewModel: MessageListViewModel,
) : CompletionHandler {
    override fun onFailure(code: Int, desc: String) {
        messageListViewModel.clearSingleMessageForward()
    }

    override fun onSuccess() {
        messageListViewModel.clearSingleMessageForward()
    }
}
