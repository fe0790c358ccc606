/*
 * Clears the view model's auxiliary text forward state when a forward request finishes, running
 * the same cleanup on failure and on success.
 */
package io.trtc.tuikit.atomicx.messagelist.ui

import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageListViewModel
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

internal class AuxiliaryForwardCompletionHandler(
    private val messageListViewModel: MessageListViewModel,
) : CompletionHandler {
    override fun onFailure(code: Int, desc: String) {
        messageListViewModel.clearAuxiliaryTextForward()
    }

    override fun onSuccess() {
        messageListViewModel.clearAuxiliaryTextForward()
    }
}
