/*
 * Callback taking (id, enabled, onDone) that, by mode, launches requestShare (0), toggleEnable (1)
 * or refreshRequest (any other mode) on the view model's scope. onDone is passed through, so the
 * result arrives after invoke has returned.
 */
package app.comment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** ComposeItemRenderer's name for it in its work rows (kind 0: ConversationCallback(viewModel, 0, 1 or 2)). */
typealias ConversationCallback = ToggleIdHandler

class ToggleIdHandler(
    val viewModel: CommentViewModel2,
    val mode: Int,
) : (String, Boolean, (Result<Unit>) -> Unit) -> Unit {
    override fun invoke(id: String, enabled: Boolean, onDone: (Result<Unit>) -> Unit) {
        when (mode) {
            0 -> viewModel.viewModelScope.launch { viewModel.requestShare(id, enabled, onDone) }
            1 -> viewModel.viewModelScope.launch { viewModel.toggleEnable(id, enabled, onDone) }
            else -> viewModel.viewModelScope.launch { viewModel.refreshRequest(id, enabled, onDone) }
        }
    }
}
